package app.picker

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.node.ComposeUiNode

/**
 * Row content with a weighted text field that tracks focus, followed by an optional trailing icon.
 */
class PickerFieldContent(
    val selection: FocusRequester?,
    val onValueChange: (Boolean) -> Unit,
    val label: String,
    val onFocusChange: (String) -> Unit,
    val enabled: Boolean,
    val placeholder: String,
    val textStyle: J.o0_2,
    val interactionSource: V0.T_2,
    val keyboardOptions: J.p0_2,
    val trailingIcon: ((Composer, Int) -> Unit)?,
    val state: MutableState<Boolean>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the changed bits report unchanged inputs and the composer allows skipping, the
        // output of the previous composition is kept.
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val verticalAlignment = j0.b_2.R
            val rowModifier = androidx.compose.foundation.layout.a_2.y(
                androidx.compose.foundation.layout.e_2.d(Modifier, 1.0f),
                12.0f,
                10.0f,
                18.0f,
                10.0f
            )
            val measurePolicy = B.l0_2.a(B.o_2.g(4.0f), verticalAlignment, composer, 54)
            // The row layout node is emitted directly on the composer
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = j0.a_2.d(composer, rowModifier)
            // invalidApplier is reached only when the composer has no Applier. In that case the
            // row node cannot be emitted.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // The first composition creates a new ComposeUiNode. Later compositions reuse the node
            // already in the slot table.
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            // Measure policy, composition locals, key hash and modifier are pushed to the node.
            // Updater.set writes a value only when inserting or when it differs.
            Updater<ComposeUiNode>(composer).apply {
                set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                set(materializedModifier, ComposeUiNode.SetModifier)
            }
            val weightedModifier = androidx.compose.foundation.layout.e_2.b(
                B.o0_2.a(
                    B.p0_2.a,
                    androidx.compose.ui.focus.a_2.j(
                        if (selection != null) {
                            Modifier.focusRequester(selection)
                        } else {
                            Modifier
                        },
                        PickerFocus.fieldFocus
                    ),
                    1.0f
                ),
                0.0f,
                24.0f,
                1
            )
            // The focus listener is rebuilt only when onValueChange changes or nothing is
            // remembered yet. Otherwise the same instance is reused across recompositions.
            composer.startReplaceableGroup(-1882717836)
            val callbackChanged = composer.changed(onValueChange)
            var focusListener = composer.rememberedValue()
            if (callbackChanged || focusListener === Composer.Empty) {
                focusListener = J.v_2(state, onValueChange, 4)
                composer.updateRememberedValue(focusListener)
            }
            val onFocusEvent = focusListener as Function1<*, *>
            composer.endReplaceableGroup()
            val fieldModifier = androidx.compose.ui.focus.a_2.x(weightedModifier, onFocusEvent)
            ComposeComponents.textFieldCore(
                label,
                onFocusChange,
                fieldModifier,
                enabled,
                placeholder,
                textStyle,
                interactionSource,
                keyboardOptions,
                composer,
                0,
                0
            )
            // This group keeps slot positions the same whether trailingIcon is null or not.
            composer.startReplaceableGroup(1405112084)
            trailingIcon?.invoke(composer, 0)
            composer.endReplaceableGroup()
            // Closes the node opened by startReusableNode. Every path that opens the node must
            // close it here.
            composer.endNode()
        }
    }
}
