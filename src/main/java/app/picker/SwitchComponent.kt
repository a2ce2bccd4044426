/*
 * Draws a two-position switch whose thumb is tapped or dragged between off and on anchors,
 * reporting the new value through onValueChanged. Switch folds its changed flags to decide whether
 * to skip, then remembers a width state, a SwipeableState and an anchor map. It runs two effects:
 * one moves the thumb to match checked, the other reports a drag that settled on the other side.
 * It emits an outer box with the spring-animated thumb under a row of two equal halves holding the
 * off and on content. The left half's width sets the thumb width, and SwitchContentWrapper is
 * registered to rerun the call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.picker

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.DefaultRowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.SwipeableDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import app.compose.util.content
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

object SwitchComponent {

    /**
     * Spring for the drawn thumb offset; with a damping ratio below 1 it overshoots a little
     * before settling on the swipe offset.
     */
    val switchSpringSpec: SpringSpec<IntOffset> = spring(dampingRatio = 0.75f, stiffness = 1500.0f)

    /**
     * color is turned into a Color through toULong, and thumbPadding is in dp. changed carries
     * per-parameter change bits from the caller. Each set bit in changedFlags marks a parameter as
     * taking its default, and bit 0x80 replaces modifier with Modifier.
     */
    @OptIn(ExperimentalMaterialApi::class)
    fun Switch(
        checked: Boolean,
        onValueChanged: (Boolean) -> Unit,
        color: Long,
        thumbShape: Shape,
        thumbPadding: Float,
        switchOffContent: Function3<BoxScope, Composer, Int, Unit>,
        switchOnContent: Function3<BoxScope, Composer, Int, Unit>,
        modifier: Modifier,
        composer: Composer,
        changed: Int,
        changedFlags: Int
    ) {
        // Every path, skipped or not, reaches the matching endRestartGroup at the end, which the
        // restart registration needs.
        composer.startRestartGroup(-405594214)

        // flags gives each parameter a three-bit slot above bit 0: checked at 0xe, onValueChanged
        // at 0x70, and so on up to modifier at 0x1c00000. In the first slot 2 means unchanged, 4
        // changed and 6 defaulted; later slots use the same values shifted left three bits per
        // slot, such as 0x10, 0x20 and 0x30 for onValueChanged. A slot the caller left at 0 is
        // filled by asking the composer, so no slot is 0 afterwards.
        var flags = changed
        if ((changedFlags and 1) != 0) {
            flags = changed or 6
        } else if ((changed and 0xe) == 0) {
            flags = (if (composer.changed(checked)) 4 else 2) or changed
        }

        if ((changedFlags and 2) != 0) {
            flags = flags or 0x30
        } else if ((changed and 0x70) == 0) {
            // Function parameters are compared by instance through changedInstance rather than by
            // equals.
            flags = flags or if (composer.changedInstance(onValueChanged)) 0x20 else 0x10
        }

        if ((changedFlags and 4) != 0) {
            flags = flags or 0x180
        } else if ((changed and 0x380) == 0) {
            flags = flags or if (composer.changed(color)) 0x100 else 0x80
        }

        if ((changedFlags and 8) != 0) {
            flags = flags or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            flags = flags or if (composer.changed(thumbShape)) 0x800 else 0x400
        }

        if ((changedFlags and 0x10) != 0) {
            flags = flags or 0x6000
        } else if ((changed and 0xe000) == 0) {
            flags = flags or if (composer.changed(thumbPadding)) 0x4000 else 0x2000
        }

        if ((changedFlags and 0x20) != 0) {
            flags = flags or 0x30000
        } else if ((changed and 0x70000) == 0) {
            flags = flags or if (composer.changedInstance(switchOffContent)) 0x20000 else 0x10000
        }

        if ((changedFlags and 0x40) != 0) {
            flags = flags or 0x180000
        } else if ((changed and 0x380000) == 0) {
            flags = flags or if (composer.changedInstance(switchOnContent)) 0x100000 else 0x80000
        }

        var modifier2 = modifier
        if ((changedFlags and 0x80) != 0) {
            flags = flags or 0xc00000
        } else if ((changed and 0x1c00000) == 0) {
            flags = flags or if (composer.changed(modifier)) 0x800000 else 0x400000
        }

        // 0x16db6db keeps bit 0 and the outer two bits of all eight slots. 4793490 is 0x492492,
        // the unchanged value in every slot. Under that mask a defaulted slot also matches and a
        // changed slot does not. So the body is skipped only when no parameter changed, bit 0 is
        // clear and the composer allows skipping.
        if ((flags and 0x16db6db) == 4793490 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The default modifier is applied only when the body runs; modifier2 is also what the
            // restart registration receives.
            if ((changedFlags and 0x80) != 0) {
                modifier2 = Modifier
            }

            composer.startReplaceGroup(-681109036)
            // Pixel width of the left half, written by its onSizeChanged and read for the anchors
            // and the thumb width. It starts at 0 and is kept across recompositions in this slot.
            var widthState = composer.rememberedValue()
            if (widthState == Composer.Empty) {
                widthState = mutableStateOf(0, structuralEqualityPolicy())
                composer.updateRememberedValue(widthState)
            }
            val thumbWidthState = widthState as MutableState<Int>
            composer.endReplaceGroup()

            val density = composer.consume(LocalDensity)
            // Padding in whole pixels; for example, 4 dp at density 2.5 gives 10 px.
            val thumbPaddingPx = with(density) { Dp(thumbPadding).roundToPx() }

            // initialPosition only seeds a newly created SwipeableState; later changes of checked
            // reach an existing state through the animateTo effect.
            val initialPosition = if (checked) SwitchPosition.ON else SwitchPosition.OFF
            val swipeAnimationSpec = SwipeableDefaults.AnimationSpec
            // Accepts every target, so neither drags nor animateTo are refused.
            val confirmStateChange: (SwitchPosition) -> Boolean = { true }
            val saveInputs = arrayOfNulls<Any>(0)
            val saver = SwipeableState.Saver(swipeAnimationSpec, confirmStateChange)

            val dirty = composer.changedInstance(swipeAnimationSpec) or composer.changed(confirmStateChange)
            var switchStateFactory = composer.rememberedValue()
            // rememberSaveable calls the factory only when it holds no value, so a rebuilt factory
            // does not replace an existing state.
            if (dirty || switchStateFactory == Composer.Empty) {
                switchStateFactory = { SwipeableState(initialPosition, swipeAnimationSpec, confirmStateChange) }
                composer.updateRememberedValue(switchStateFactory)
            }

            lateinit var swipeableState: SwipeableState<SwitchPosition>
            composer.content {
                // With no inputs the state is never reset by argument changes. saver stores and
                // restores it when saved state is used, such as across activity recreation.
                swipeableState = rememberSaveable(
                    *saveInputs,
                    saver = saver,
                    init = switchStateFactory as () -> SwipeableState<SwitchPosition>,
                )
            }

            val widthValue = thumbWidthState.value
            composer.startReplaceGroup(-681108832)

            val offsetsDirty = composer.changed(widthValue) or composer.changed(thumbPaddingPx)
            var offsetsMap = composer.rememberedValue()
            // The anchors map pixel offsets to positions and are rebuilt when the width or padding
            // changes. With a 100 px half and 4 px padding, ON sits at 92. The padded thumb is 108
            // px wide, so its right edge lands at 200, the end of the two halves.
            if (offsetsDirty || offsetsMap == Composer.Empty) {
                // Before the first size report the width is 0, so ON sits at minus twice the
                // padding. With zero padding as well, both keys are 0f and mapOf keeps only the
                // later OFF entry.
                val first = thumbWidthState.value.toFloat() - thumbPaddingPx * 2
                val second = 0f
                offsetsMap = mapOf(
                    Pair(first, SwitchPosition.ON),
                    Pair(second, SwitchPosition.OFF)
                )
                composer.updateRememberedValue(offsetsMap)
            }

            val thumbOffsets = offsetsMap as Map<Float, SwitchPosition>
            composer.endReplaceGroup()

            val checkedNow = checked
            composer.startReplaceGroup(-681108603)

            // (flags and 0xe) == 4 means checked changed, which rebuilds the lambda so it captures
            // the new value; a new state instance rebuilds it too.
            val sizeEffect = composer.changed(swipeableState) or ((flags and 0xe) == 4)
            var effectState = composer.rememberedValue()
            if (sizeEffect || effectState == Composer.Empty) {
                // Moves the thumb to the anchor matching the checked value.
                val effect: suspend CoroutineScope.() -> Unit = {
                    swipeableState.animateTo(if (checked) SwitchPosition.ON else SwitchPosition.OFF)
                }
                effectState = effect
                composer.updateRememberedValue(effectState)
            }

            val sizeEffectLambda = effectState as suspend CoroutineScope.() -> Unit
            composer.endReplaceGroup()
            // Keyed on checked and the lambda, so a change of checked cancels any running
            // animation and starts one toward the new anchor.
            composer.content { LaunchedEffect(checkedNow, sizeEffectLambda) }

            lateinit var onCheckedState: State<(Boolean) -> Unit>
            // The report effect reads the latest onValueChanged through this holder, so a new
            // callback alone does not restart it.
            composer.content { onCheckedState = rememberUpdatedState(onValueChanged) }
            // Read during composition, so the report effect below restarts each time the swipe
            // state's current position changes.
            val thumbTarget = swipeableState.currentValue

            composer.startReplaceGroup(-681108402)
            val checkedChange = ((flags and 0xe) == 4) or composer.changed(swipeableState) or composer.changed(onCheckedState)
            var changeEffect = composer.rememberedValue()
            if (checkedChange || changeEffect == Composer.Empty) {
                // Reports a swipe that settled on the other anchor.
                val effect: suspend CoroutineScope.() -> Unit = {
                    val isOn = swipeableState.currentValue == SwitchPosition.ON
                    if (isOn != checked) {
                        // Only a mismatch is reported. When animateTo moves the thumb to a new
                        // checked value, the settled position equals checked and nothing is echoed
                        // back. For example, with checked false, a drag that settles on ON calls
                        // the callback with true.
                        onCheckedState.value(isOn)
                    }
                }
                changeEffect = effect
                composer.updateRememberedValue(changeEffect)
            }
            val changeEffectLambda = changeEffect as suspend CoroutineScope.() -> Unit
            composer.endReplaceGroup()

            composer.content { LaunchedEffect(thumbTarget, changeEffectLambda) }

            // Target for the drawn thumb: the swipe offset rounded to whole pixels, horizontal
            // only.
            val thumbTargetOffset = IntOffset(swipeableState.offset.value.roundToInt(), 0)

            lateinit var thumbOffset: State<IntOffset>
            composer.content {
                // The drawn offset springs toward the swipe offset, so the thumb trails drags
                // slightly and settles with switchSpringSpec.
                thumbOffset = animateValueAsState(
                    thumbTargetOffset,
                    IntOffset.VectorConverter,
                    switchSpringSpec,
                    null,
                    "",
                    null,
                )
            }

            composer.startReplaceGroup(-681107653)
            var interactionSource = composer.rememberedValue()
            // Created once and never rebuilt, so toggleable keeps one interaction source for the
            // switch's life.
            if (interactionSource == Composer.Empty) {
                interactionSource = MutableInteractionSource()
                composer.updateRememberedValue(interactionSource)
            }
            val interaction = interactionSource as MutableInteractionSource
            composer.endReplaceGroup()

            // A tap calls onValueChanged with the negated checked but does not move the thumb
            // itself; the thumb follows through the animateTo effect once the caller passes the
            // new value. indication null draws no press feedback, and swipeable handles horizontal
            // drags between the anchors.
            val selectionModifier = modifier2.toggleable(
                value = checked,
                interactionSource = interaction,
                indication = null,
                enabled = true,
                role = Role.Switch,
                onValueChange = onValueChanged
            ).swipeable(
                state = swipeableState,
                anchors = thumbOffsets,
                orientation = Orientation.Horizontal
            )

            // Outer box: children stack at the top start in emit order, so the thumb box lies
            // under the row of halves added after it.
            val boxMeasure = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compoundKey = composer.compoundKeyHash
            val scopeComp = composer.currentCompositionLocalMap
            val outerModifier = composer.materialize(selectionModifier)

            val setNode = ComposeUiNode.Constructor
            val hasApplier = composer.applier is Applier<*>

            if (!hasApplier) {
                invalidApplier()
            }
            // Each startNode in this body is matched by an endNode; the halves close first, then
            // the row, and the outer box last.
            composer.startNode()
            // A node is created on the first composition; later passes reuse the node in this
            // position and only update its properties.
            if (composer.inserting) {
                composer.createNode(setNode)
            } else {
                composer.useNode()
            }

            Updater<ComposeUiNode>(composer).set(boxMeasure, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(scopeComp, ComposeUiNode.SetResolvedCompositionLocals)

            // The hash is stored in the slot table and pushed to the node only when it is new or
            // different.
            if (composer.inserting || composer.rememberedValue() != compoundKey) {
                composer.updateRememberedValue(compoundKey)
                composer.apply(compoundKey, ComposeUiNode.SetCompositeKeyHash)
            }

            Updater<ComposeUiNode>(composer).set(outerModifier, ComposeUiNode.SetModifier)

            // Thumb width in dp from the half's pixel width; it is 0 until the first size report,
            // leaving only the padding.
            val thumbWidth = with(composer.consume(LocalDensity)) { thumbWidthState.value.toDp() }

            composer.startReplaceGroup(-870550413)
            val thumbLambda = composer.changed(thumbOffset)
            var thumbLambdaValue = composer.rememberedValue()
            if (thumbLambda || thumbLambdaValue == Composer.Empty) {
                // Reading thumbOffset inside the offset lambda defers the read to placement, so
                // animation frames move the thumb without recomposing Switch.
                val offsetBlock: Density.() -> IntOffset = { thumbOffset.value }
                thumbLambdaValue = offsetBlock
                composer.updateRememberedValue(thumbLambdaValue)
            }

            val thumbLambdaFunc = thumbLambdaValue as Density.() -> IntOffset
            composer.endReplaceGroup()

            composer.content {
                // padding comes before background and width, so the colour fills only the inner
                // area and the thumb spans its width plus twice the padding.
                Box(
                    Modifier
                        .offset(thumbLambdaFunc)
                        .padding(Dp(thumbPadding))
                        .background(Color(color.toULong()), thumbShape)
                        .fillMaxHeight(1f)
                        .width(thumbWidth)
                )
            }

            // Row filling the outer box; its two halves of weight 1 share the width evenly and
            // take its full height.
            val rowModifier = Modifier.fillMaxSize()
            val rowPolicy = DefaultRowMeasurePolicy
            val rowKey = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowMods = composer.materialize(rowModifier)

            if (!hasApplier) {
                invalidApplier()
            }
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(setNode)
            } else {
                composer.useNode()
            }

            Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != rowKey) {
                composer.updateRememberedValue(rowKey)
                composer.apply(rowKey, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(rowMods, ComposeUiNode.SetModifier)

            val rowScopeImpl = RowScopeInstance
            val weighted = with(rowScopeImpl) { Modifier.weight(1f) }.fillMaxHeight(1f)

            composer.startReplaceGroup(-724279195)
            var layoutLambda = composer.rememberedValue()
            if (layoutLambda == Composer.Empty) {
                // Each half of the track gives the thumb its width.
                val sizeBlock: (IntSize) -> Unit = { size -> thumbWidthState.value = size.width }
                layoutLambda = sizeBlock
                composer.updateRememberedValue(layoutLambda)
            }
            val layoutLambdaFunc = layoutLambda as (IntSize) -> Unit
            composer.endReplaceGroup()

            // Only the left half reports its size, so thumbWidthState follows its width; the right
            // half has the same weight.
            val layoutModifier = weighted.onSizeChanged(layoutLambdaFunc)

            val innerBoxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val innerKey = composer.compoundKeyHash
            val innerScope = composer.currentCompositionLocalMap
            val innerMods = composer.materialize(layoutModifier)

            if (!hasApplier) {
                invalidApplier()
            }
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(setNode)
            } else {
                composer.useNode()
            }

            Updater<ComposeUiNode>(composer).set(innerBoxPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(innerScope, ComposeUiNode.SetResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != innerKey) {
                composer.updateRememberedValue(innerKey)
                composer.apply(innerKey, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(innerMods, ComposeUiNode.SetModifier)

            val boxScope = BoxScopeInstance
            // The off content's three-bit slot sits at 0x70000; shifting right by 12 moves it to
            // 0x70, the slot after the scope. The 6 puts the default value in the scope's slot.
            switchOffContent.invoke(boxScope, composer, flags shr 12 and 0x70 or 6)
            composer.endNode()

            val rightWeighted = with(rowScopeImpl) { Modifier.weight(1f) }.fillMaxHeight(1f)

            val rightBoxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val rightKey = composer.compoundKeyHash
            val rightScope = composer.currentCompositionLocalMap
            val rightMods = composer.materialize(rightWeighted)

            if (!hasApplier) {
                invalidApplier()
            }
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(setNode)
            } else {
                composer.useNode()
            }

            Updater<ComposeUiNode>(composer).set(rightBoxPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(rightScope, ComposeUiNode.SetResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != rightKey) {
                composer.updateRememberedValue(rightKey)
                composer.apply(rightKey, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(rightMods, ComposeUiNode.SetModifier)

            // The same shift for the on content: its slot at 0x380000, shifted right by 15, also
            // lands at 0x70.
            switchOnContent.invoke(boxScope, composer, flags shr 15 and 0x70 or 6)
            composer.endNode()
            // Closes the row and then the outer box, in the reverse of the order they were opened.
            composer.endNode()
            composer.endNode()
        }

        // A scope comes back when this call can be recomposed on its own. The wrapper then reruns
        // Switch with the same arguments and the already resolved modifier2.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(
                SwitchContentWrapper(
                    checked,
                    onValueChanged,
                    color,
                    thumbShape,
                    thumbPadding,
                    switchOffContent,
                    switchOnContent,
                    modifier2,
                    changed,
                    changedFlags
                )
            )
        }
    }
}
