/*
 * Animates the pull-to-dismiss sheet to its collapsed state from a suspend call.
 */
package app.mainscreen

import androidx.compose.material.ExperimentalMaterialApi
import app.highlight.PullToDismissState
import app.picker.ExpandState

/**
 * Opt-in is required because the Material API used here is experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
class CollapseBottomSheet(
    private val pullToDismissState: PullToDismissState
) {
    suspend operator fun invoke() {
        pullToDismissState.animateTo(ExpandState.Collapsed)
    }
}
