package calendar2

import kotlinx.coroutines.CoroutineScope

/**
 * Saves the date open in the spotting sheet either as spotting or as a menstruation day, then
 * clears the sheet's date, refreshes the calendar and logs the choice.
 */
class SpottingSaveAction(
    private val viewModel: CalendarViewModel,
    private val action: SpottingAction,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Without an open sheet date, nothing is saved, cleared, refreshed or logged.
        val date = viewModel.spottingAtState.value ?: return
        when (action) {
            SpottingAction.AS_SPOTTING -> viewModel.saveSpottingUseCase(date)

            SpottingAction.AS_MENSTRUATION_DAY -> {
                // Without a loaded cycle source nothing is emitted, but the sheet is still cleared
                // and the calendar refreshed.
                viewModel.cycleSource?.let { source ->
                    source.cycleCalculator
                        .apply {
                            // This writes into the source's own calculator, so the override
                            // stays for later cycleDays calls on it.
                            dayStates[date] = 8
                        }
                    source.buildItems().ioOnly().also {
                        viewModel.calendarMonthsFlow.emit(it)
                    }
                }
            }

            else -> {}
        }
        viewModel.spottingAtState.value = null
        viewModel.refreshCalendar()
        // log_as_spotting is false for every action other than AS_SPOTTING.
        viewModel.logEventForDate(
            "spotting__save__click",
            date,
            "log_as_spotting" to (action == SpottingAction.AS_SPOTTING),
        )
    }
}
