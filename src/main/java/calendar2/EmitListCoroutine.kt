package calendar2

import app.calendar3.MonthData

class EmitListCoroutine(private val viewModel: CalendarViewModel) {
    suspend fun run(it: List<MonthData>) {
        // Forwards each month list to calendarMonthsFlow in arrival order.
        viewModel.calendarMonthsFlow.emit(it)
    }
}
