package app.scroll.capture;

import androidx.compose.ui.layout.LayoutCoordinates;

import androidx.compose.ui.semantics.SemanticsNode;

import androidx.compose.ui.unit.IntRect;

/**
 * A candidate node for scroll capture.
 *
 * @property node The node being evaluated.
 * @property depth The tree depth of the candidate.
 * @property viewportBoundsInWindow The bounds of the viewport in the window.
 * @property coordinates The coordinates of the candidate node.
 */
public final class ScrollCaptureCandidate {

    public final LayoutCoordinates coordinates;
    public final int depth;
    public final SemanticsNode node;
    public final IntRect viewportBoundsInWindow;

    /**
     * Stores the arguments as given. Depth is not range-checked and no argument is null-checked.
     */
    public ScrollCaptureCandidate(SemanticsNode chatState, int i2, IntRect wrapper, LayoutCoordinates nodeCoordinator) {
        this.node = chatState;
        this.depth = i2;
        this.viewportBoundsInWindow = wrapper;
        this.coordinates = nodeCoordinator;
    }

    /**
     * Lists all four fields. Equality stays by reference, since equals is not overridden.
     */
    public final String toString() {
        return "ScrollCaptureCandidate(node=" + this.node + ", depth=" + this.depth + ", viewportBoundsInWindow=" + this.viewportBoundsInWindow + ", coordinates=" + this.coordinates + ")";
    }
}
