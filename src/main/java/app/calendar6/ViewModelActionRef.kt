package app.calendar6

import app.navigation.NavigationAction

/**
 * Runs one home calendar action picked by kind. Unlisted kinds return to today.
 */
class ViewModelActionRef(private val kind: Int, private val viewModel: HomeCalendarViewModel) : () -> Unit {
    override fun invoke() {
        invokeAction()
    }

    fun invokeAction() {
        when (kind) {
            0 -> {
                // Opens the reports screen
                viewModel.logEvent("hs__cycle_history__click", Pair("action", "see_all"))
                viewModel.navigator.navigate(NavigationAction.Reports)
            }
            1 -> viewModel.loadHighlights()
            // The scroll tracking job runs under launchWithLoading.
            2 -> viewModel.launchWithLoading(block = TrackHighlightsScrollJob(viewModel, null))
            else -> viewModel.onReturnToToday()
        }
    }
}
