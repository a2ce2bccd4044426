/*
 * Rebuilds the cycle source with default parameters, then emits its items to the months flow; the
 * non-null assertion relies on that assignment.
 */
package calendar2

import kotlinx.coroutines.CoroutineScope
import app.user.CalendarParams2

class CycleLoadCollector(
    private val viewModel: CalendarViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.cycleSource =
            viewModel.cyclesEditor.withDispatcher(CalendarParams2())
        viewModel.calendarMonthsFlow.emit(
            viewModel.cycleSource!!.buildItems().ioOnly()
        )
    }
}
