package app.mainscreen

import app.flow2.animateTo
import app.highlight.PullToDismissState
import app.picker.ExpandState

class CollapseBottomSheet(
    private val pullToDismissState: PullToDismissState
) {
    /**
     * Suspending; collapses the sheet by animating pullToDismissState to Collapsed.
     */
    suspend operator fun invoke() {
        pullToDismissState.animateTo(ExpandState.Collapsed)
    }
}
