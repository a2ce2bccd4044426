package app.mainscreen

import app.highlight.PullToDismissState

class OpenNavigationLambda(
    val navigator: PullToDismissState,
    val event: SheetEvent,
) {
    suspend operator fun invoke() {
        // Throws ClassCastException unless the event is an OpenHighlight.
        navigator.show(dataSource = (event as OpenHighlight).dataSource, isDay10 = false)
    }
}
