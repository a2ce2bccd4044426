/*
 * Shows the highlight carried by an OpenHighlight event with no delay; any other event type fails
 * the cast.
 */
package app.mainscreen

import app.highlight.PullToDismissState

class OpenNavigationLambda(
    val navigator: PullToDismissState,
    val event: SheetEvent,
) {
    suspend operator fun invoke() {
        navigator.show(highlight = (event as OpenHighlight).dataSource, delay = false)
    }
}
