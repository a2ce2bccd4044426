/*
 * Measures its child, rebuilds drag anchors from the measured size, and places the child along one
 * axis. The anchorsProvider returns the anchors and also the target to settle on. When the anchors
 * change, the state is snapped if no drag holds its mutex, and retargeted otherwise.
 * AnchoredPlacementBlock handles placement.
 */
package app.ui.textfield

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

class AnchoredDraggableNode<T : Any>(
    var anchoredDraggableState: AnchoredDraggableState<T>,
    var anchorsProvider: (IntSize, Constraints) -> Pair<DraggableAnchors<T>, T>,
    var orientation: Orientation
) : Modifier.Node(), LayoutModifierNode {

    /**
     * Set once a lookahead pass has computed anchors, so later lookahead passes skip
     * recomputation. Detaching clears it, so a reattached node recomputes.
     */
    private var isMeasured = false
    override fun onDetach() {
        isMeasured = false
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        if (!isLookingAhead || !isMeasured) {
            val newAnchors = anchorsProvider(IntSize(placeable.width, placeable.height), constraints)
            val newAnchorsNonNull = newAnchors.first
            val newTarget = newAnchors.second
            // Anchor equality compares maps, so an unchanged layout does nothing.
            if (anchoredDraggableState.anchors != newAnchorsNonNull) {
                anchoredDraggableState.anchors = newAnchorsNonNull
                val snapAction = SnapToTargetAction(anchoredDraggableState, newTarget)
                val dragMutex = anchoredDraggableState.dragMutex.mutex
                // Snap only when no drag currently holds the mutex
                val locked = dragMutex.tryLock()
                if (locked) {
                    try {
                        snapAction.invoke()
                    } finally {
                        dragMutex.unlock()
                    }
                }
                // A drag in progress keeps control, and only its target moves to the new one.
                if (!locked) {
                    anchoredDraggableState.updateDragTarget(newTarget)
                }
            }
        }
        isMeasured = isLookingAhead || isMeasured
        return layout(placeable.width, placeable.height) {
            AnchoredPlacementBlock(this@measure, this@AnchoredDraggableNode, placeable).invoke(this)
        }
    }
}
