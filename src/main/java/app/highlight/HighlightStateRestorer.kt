/*
 * Rebuilds a PullToDismissState from the two-item list HighlightStateSaver writes: expand value,
 * then selected source.
 */
package app.highlight

import app.picker.ExpandState as PullToDismissValue

object HighlightStateRestorer : (List<Any?>) -> PullToDismissState {

    override fun invoke(list: List<Any?>): PullToDismissState =
        PullToDismissState(
            initialValue = list[0] as PullToDismissValue,
            initialHighlight = list[1] as DataSource?
        )
}
