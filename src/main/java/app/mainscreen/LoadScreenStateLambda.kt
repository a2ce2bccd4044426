/*
 * Runs the screen's load sequence: schedules a health-log sync, starts the day-state load on the
 * IO dispatcher, then uses the current view state to choose between opening the symptoms highlight
 * and requesting a day-state refresh, and finally hides the chat CTA.
 */
package app.mainscreen

import app.constants.WeekGroups
import app.highlight.DailyHighlight
import app.symptoms.ui.SymptomsViewState
import kotlinx.coroutines.Dispatchers
import quiz.Symptom

class LoadScreenStateLambda(
    val viewModel: SymptomsViewModel,
) {
    suspend operator fun invoke() {
        viewModel.scheduleHealthLogsSync()
        viewModel.launchWithLoading(context = Dispatchers.IO) {
            viewModel.loadDayState()
        }

        // A null data value makes hasUnchecked false, so neither the highlight nor the refresh
        // runs.
        val state = viewModel.chatCtaState.value.data as SymptomsViewState?
        // Any active entry whose id is outside the third week group
        val hasUnchecked = state?.items()
            ?.any { (it as Symptom).isLogged && !WeekGroups.groupThree.contains(it.id) } == true

        val shouldOpen = viewModel.shouldOpenSymptomsHighlightFromModal() && hasUnchecked
        if (shouldOpen) {
            // chatPromoState is true only while waiting for the highlight to load, and it is reset
            // below whether or not the highlight opened.
            viewModel.chatPromoState.value = true
            val landedInHighlight = viewModel.waitIfSymptomsHighlightsIsLoaded()
            if (landedInHighlight) {
                viewModel.loggedSymptomsRequests.tryEmit(OpenHighlight(dataSource = DailyHighlight()))
                viewModel.setSymptomHighlightWasOpenedFromModal()
            }
            viewModel.chatPromoState.value = false
        } else if (hasUnchecked) {
            viewModel.dayStateRequests.tryEmit(Unit)
        }

        // Runs on every path, so the CTA is hidden after each load.
        viewModel.chatCtaState
            .value =
            viewModel.chatCtaState.value
                .copy(shouldShow = false)
    }
}
