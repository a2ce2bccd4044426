/*
 * Sends the day, paired with the currently selected date, to the day processor.
 */
package app.bbt

import app.user.CycleDayParams

private suspend fun sendCycleDay(day: Int, viewModel: SymptomsLogViewModel) {
    viewModel.dayProcessor.withDispatcher(CycleDayParams(day, viewModel.selectedDate.dateFlow.value))
}
