/*
 * Unpauses the view model, marks the first-session tooltips as shown, and then reloads the day
 * state, in that order.
 */
package app.mainscreen

internal class ResetContinuation internal constructor(private val viewModel: SymptomsViewModel) {
    suspend fun run() {
        viewModel.isPaused = false
        viewModel.tooltipsRepository.setFirstSessionTooltipsShown()
        viewModel.reloadDayState()
    }
}
