/*
 * No-argument action on HomeCalendarViewModel chosen by kind. Kind 0 logs a click and requests the
 * reports route, kind 1 loads highlights, kind 2 tracks highlight scrolling inside
 * launchWithLoading, and any other kind returns to today.
 */
package app.calendar6

import app.navigation.OpenNavigationRoute
import app.navigation3.ReportsDestination

class ViewModelActionRef(private val kind: Int, private val viewModel: HomeCalendarViewModel) : () -> Unit {
    override fun invoke() {
        invokeAction()
    }

    fun invokeAction() {
        when (kind) {
            0 -> {
                // Opens the reports screen, through the screen's navigation
                viewModel.logEvent("hs__cycle_history__click", Pair("action", "see_all"))
                // tryEmit does not suspend, and its result is ignored, so an emission the flow
                // rejects is dropped.
                viewModel.eventFlow.tryEmit(OpenNavigationRoute(ReportsDestination.route))
            }
            1 -> viewModel.loadHighlights()
            2 -> viewModel.launchWithLoading { HighlightScrollTracker(viewModel).track() }
            else -> viewModel.onReturnToToday()
        }
    }
}
