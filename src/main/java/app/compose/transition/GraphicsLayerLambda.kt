/*
 * Dispatches on kind to a family of small callbacks that all read one State. Depending on the
 * kind, it sets graphics-layer properties, forwards a number or coordinate to a function held in
 * the state, computes a vertical pixel offset, decides whether a sheet may hide, or draws a
 * highlight overlay. The state's value must match what the kind expects, because every access is
 * an unchecked cast.
 */
package app.compose.transition

import app.account.emailchange.sheetSpacing
import app.calendar.draw.IntOffsetFactory
import app.calendar6.smallGap
import app.compose.core.State
import app.compose.unit.Density
import app.compose.unit.Dp
import app.compose.unit.IntOffsetValue
import app.draw.DrawScope
import app.draw.GraphicsLayerScope
import app.draw.content.ContentDrawScope
import app.draw.content.DrawContentScope
import app.insights.ui.smallPadding
import androidx.compose.material.ModalBottomSheetValue as PopupState
import app.mainscreen.MainScreenViewState
import app.picker.hoursViewId
import profile.ProfileViewState
import app.tip.PopupLayoutState
import app.tip.arrowSize
import app.tip.drawOverlay
import app.tip.overlayColor
import app.util.geometry.CoordinateUtils

class GraphicsLayerLambda(
    private val state: State<*>,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(layerScope: Any?): Any? {
        when (kind) {
            // Every kind listed here sets a graphics-layer property through applyGraphicsLayer.
            0, 4, 5, 7, 8, 9, 10, 11, 12, 13, 15, 16, 17, 19, 20,
            22, 25, 26, 27 -> {
                applyGraphicsLayer(layerScope as DrawScope)
                return Unit
            }
            // Kind 1 discards the callback's result, while kind 2 returns it and requires it to be
            // a Float.
            1 -> {
                val floatValue = (layerScope as Number).toFloat()
                (state.value as (Float) -> Any?).invoke(floatValue)
                return Unit
            }
            2 -> {
                val floatValue = (layerScope as Number).toFloat()
                return (state.value as (Float) -> Any?).invoke(floatValue) as Float
            }
            // The packed value is rewrapped in a new CoordinateUtils before being passed on.
            3 -> {
                val packedValue = (layerScope as CoordinateUtils).value
                (state.value as (CoordinateUtils) -> Any?).invoke(CoordinateUtils(packedValue))
                return Unit
            }
            6, 18, 23 -> {
                return IntOffsetValue(computeOffset(layerScope as Density))
            }
            14, 21, 24 -> {
                return isStateAllowed(layerScope as PopupState)
            }
            // The content is drawn first, so the overlay appears on top of it. The overlay is
            // drawn only when both the target info and its highlight are present.
            28 -> {
                val drawScope = layerScope as ContentDrawScope
                val contentScope = drawScope as DrawContentScope
                contentScope.drawContent()
                arrowSize
                val popupLayoutState = state.value as PopupLayoutState?
                popupLayoutState?.targetInfo?.let { targetInfo ->
                    targetInfo.highlightInfo?.let { highlight ->
                        drawOverlay(contentScope, overlayColor, highlight.size, highlight.position)
                    }
                }
                return Unit
            }
            else -> {
                val intValue = (layerScope as Number).toInt()
                hoursViewId
                (state.value as (Int) -> Any?).invoke(intValue)
                return Unit
            }
        }
    }

    private fun applyGraphicsLayer(drawScope: DrawScope) {
        when (kind) {
            0, 4, 5, 13, 15, 16, 17, 19, 20, 22, 25, 26 -> {
                (drawScope as GraphicsLayerScope).alpha =
                    (state.value as Number).toFloat()
            }
            // The same value is written to both axes, so the scaling is uniform.
            7 -> {
                (drawScope as GraphicsLayerScope).scaleX =
                    (state.value as Number).toFloat()
                (drawScope as GraphicsLayerScope).scaleY =
                    (state.value as Number).toFloat()
            }
            8 -> {
                (drawScope as GraphicsLayerScope).rotationZ =
                    (state.value as Number).toFloat()
            }
            9, 10, 11 -> {
                smallGap
                val alpha = (state.value as Number).toFloat()
                (drawScope as GraphicsLayerScope).alpha = alpha
            }
            12 -> {
                smallPadding
                val alpha: Float = (state.value as Number).toFloat()
                (drawScope as GraphicsLayerScope).alpha = alpha
            }
            else -> {
                // This is reached only by kind 27 and inverts the value: a state of 0.25 gives
                // alpha 0.75.
                val alpha = 1.0f - (state.value as Number).toFloat()
                (drawScope as GraphicsLayerScope).alpha = alpha
            }
        }
    }

    /**
     * The x offset is always 0, and the y offset is the state's dp value converted to pixels. For
     * example, 8 dp at density 2 gives 16 px.
     */
    private fun computeOffset(density: Density): Long {
        return IntOffsetFactory.create(
            0, density.roundToPx((state.value as Dp).value)
        )
    }

    /**
     * Every target state other than Hidden is allowed. Hiding is refused while kind 14's main
     * screen or kind 21's profile is loading, and for any other kind while the Boolean state is
     * true.
     */
    private fun isStateAllowed(newState: PopupState): Boolean {
        return if (newState == PopupState.Hidden) {
            if (kind == 14) {
                !(state.value as MainScreenViewState).isLoading
            } else if (kind != 21) {
                sheetSpacing
                !(state.value as Boolean)
            } else {
                !(state.value as ProfileViewState).isLoading
            }
        } else true
    }
}
