package calendar3

import app.calendar3.CalendarConfig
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
}
