/*
 * Runs the view model's refreshCalendar as a suspend call.
 */
package calendar2

class ReloadCoroutine(private val viewModel: CalendarViewModel) {
    suspend fun run() {
        viewModel.refreshCalendar()
    }
}
