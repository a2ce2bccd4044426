/*
 * Puts the calendar into month editing: hides the symptoms dialog, rebuilds the cycle source,
 * switches the layout, then emits fresh items and logs the click.
 */
package calendar2

import kotlinx.coroutines.CoroutineScope
import app.user.CalendarParams2
import app.calendar3.CalendarLayout

class CalendarEditPeriodAction(
    private val viewModel: CalendarViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.run {
            showSymptomsDialog.value = false
            cycleSource = cyclesEditor.withDispatcher(CalendarParams2())
            source = "calendar_view"
            calendarMode.value = CalendarLayout.MonthEditing
            // The non-null assertion relies on cycleSource being assigned just above.
            calendarMonthsFlow.emit(
                cycleSource!!.buildItems().ioOnly(),
            )
            logEvent("calendar_view__edit_period__click")
        }
    }
}
