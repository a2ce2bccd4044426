package app.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp

/**
 * Row content for the picker text field. The input takes the remaining width, trailing content is
 * optional, and focus is mirrored into focusedState.
 */
class PickerContentLambda(
    private val contentPadding: PaddingValues,
    private val focusRequester: FocusRequester?,
    private val onFocusChanged: (Boolean) -> Unit,
    private val value: V0.H_2,
    private val onValueChange: Function1<*, *>,
    private val enabled: Boolean,
    private val placeholder: String,
    private val keyboardOptions: J.o0_2,
    private val visualTransformation: V0.T_2,
    private val keyboardActions: J.p0_2,
    private val trailingContent: ((Composer, Int) -> Unit)?,
    private val focusedState: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // 11 keeps the force bit and the same/stability bits of the composer slot. Only a value of
        // 2 (same, not forced), while the composer is skipping, skips the body.
        if ((changed and 11) != 2 || !composer.skipping) {
            val verticalAlignment = Alignment.CenterVertically
            val modifier = Modifier.fillMaxWidth(1.0f).padding(contentPadding)
            // 0x36 gives both arguments slot value 6, so they are treated as static.
            val rowMeasurePolicy = rowMeasurePolicy(
                Arrangement.spacedBy(4.dp),
                verticalAlignment,
                composer,
                0x36
            )
            val pos = composer.compoundKeyHash
            val ctx = composer.currentCompositionLocalMap
            val modifier2 = composer.materialize(modifier)
            val nodeFactory = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(ctx, ComposeUiNode.SetResolvedCompositionLocals)
            val updaterHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insert or when it differs from the remembered one.
            if (composer.inserting || composer.rememberedValue() != pos) {
                composer.updateRememberedValue(pos)
                composer.apply(pos, updaterHash)
            }
            Updater<ComposeUiNode>(composer).set(modifier2, ComposeUiNode.SetModifier)
            val rowScope = RowScopeInstance
            // A focus requester is attached only when the caller supplies one.
            val focusBase = if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier
            val modifier4 = androidx.compose.foundation.layout.e_2.b(
                with(rowScope) {
                    androidx.compose.ui.focus.a_2.j(focusBase, PickerLambdas.focusBlock).weight(1.0f)
                },
                0.0f,
                24f,
                1
            )
            composer.startReplaceGroup(-1882720176)
            val focusHandlerChanged = composer.changed(onFocusChanged)
            var handler = composer.rememberedValue()
            // Rebuilt only when onFocusChanged changes; otherwise the remembered handler is
            // reused.
            if (focusHandlerChanged || handler == Composer.Empty) {
                val focusHandler: (FocusState) -> Unit = { focusState ->
                    focusedState.value = focusState.isFocused
                    onFocusChanged(focusState.isFocused)
                }
                handler = focusHandler
                composer.updateRememberedValue(handler)
            }
            val face = handler as (FocusState) -> Unit
            composer.endReplaceGroup()
            val fieldModifier = modifier4.onFocusChanged(face)
            PickerTextField.Input(
                value,
                onValueChange,
                fieldModifier,
                enabled,
                placeholder,
                keyboardOptions,
                visualTransformation,
                keyboardActions,
                composer,
                0,
                0
            )
            // The group stays in place whether or not trailing content is present, which keeps the
            // slot table stable.
            composer.startReplaceGroup(1405109744)
            val trailing = trailingContent
            if (trailing != null) {
                trailing.invoke(composer, 0)
            }
            composer.endReplaceGroup()
            // Closes the row node opened above.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
