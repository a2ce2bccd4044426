package calendar2

import app.calendar3.CycleDayUiModel

class EmitListCoroutine(private val viewModel: CalendarViewModel) {
    suspend fun run(it: List<CycleDayUiModel>) {
        // Forwards each day list to calendarMonthsFlow in arrival order.
        viewModel.calendarMonthsFlow.emit(it)
    }
}
