package calendar3

import app.calendar3.CalendarConfig
import app.calendar3.CalendarDay
import app.calendar3.CalendarData
import app.calendar3.CalendarLayout

/**
 * The calendar screen's state: its layout, its months, the calendar settings, the list position to
 * jump to (null: stay) and whether the short save loader shows (null before any save).
 */
data class CalendarViewState(
    val calendarMode: CalendarLayout,
    val calendarData: CalendarData,
    val settings: CalendarConfig,
    val scrollIndex: Int?,
    val showSaveShortLoader: Boolean?,
) {
    /** The selected days are being edited: the edit action does not start another edit. */
    val isSelectedDayActive: Boolean get() = calendarMode.isEditingState

    /** The top bar's controls answer only outside editing. */
    val toolbarEnabled: Boolean get() = !calendarMode.isEditingState

    /** The day whose info shows, in the month it belongs to; null: none. */
    val selectedDay: CalendarDay?
        get() = calendarData.selectedDate?.let { date ->
            calendarData.months.firstNotNullOfOrNull { month -> month.days.firstOrNull { it.date == date && date.month == month.month } }
        }
}
