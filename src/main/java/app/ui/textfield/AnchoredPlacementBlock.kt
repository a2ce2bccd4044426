/*
 * Places the measured child for AnchoredDraggableNode and shifts it only along the node's
 * orientation. Lookahead passes use the anchor position of the state's current value, and main
 * passes use the live drag offset.
 */
package app.ui.textfield

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

class AnchoredPlacementBlock<T : Any>(
    private val measureScope: MeasureScope,
    private val node: AnchoredDraggableNode<T>,
    private val placeable: Placeable
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        val offset = if (measureScope.isLookingAhead) {
            node.anchoredDraggableState.anchors.positionOf(node.anchoredDraggableState.currentValue)
        } else {
            node.anchoredDraggableState.offset
        }

        // For example, a horizontal node with offset 12.6 places the child at (13, 0).
        val x = if (node.orientation == Orientation.Horizontal) offset else 0f
        val y = if (node.orientation == Orientation.Vertical) offset else 0f
        with(scope) {
            placeable.place(x.roundToInt(), y.roundToInt())
        }
    }
}
