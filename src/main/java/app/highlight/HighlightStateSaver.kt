/*
 * Saves a PullToDismissState as [current value, selected source], the order HighlightStateRestorer
 * reads.
 */
package app.highlight

import androidx.compose.runtime.saveable.SaverScope

object HighlightStateSaver : (SaverScope, PullToDismissState) -> List<Any?> {
    override fun invoke(scope: SaverScope, state: PullToDismissState): List<Any?> =
        listOf(state.currentValue, state.selectedHighlight.value)
}
