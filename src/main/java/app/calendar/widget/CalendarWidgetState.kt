package app.calendar.widget

import app.calendar3.CalendarConfig
import app.calendar3.CalendarData
import app.calendar5.CycleDayWidgetInfo
import java.time.LocalDate

/**
 * The home calendar widget's state: the selected day, the months shown, the selected day's cycle
 * info, the calendar settings and whether the user's contraception is the pill.
 */
data class CalendarWidgetState(
    val selectedDate: LocalDate,
    val calendarData: CalendarData,
    val cycleDayWidgetInfo: CycleDayWidgetInfo,
    val calendarConfig: CalendarConfig,
    val isPill: Boolean,
)
