/*
 * Holds calendar data, a first weekday and a day-press callback, and can be invoked as a
 * composable. When invoked, it renders one of two weekday composables, chosen by kind, and gives
 * both the same three values, so the caller picks the look only through that number.
 */
package app.feature.calendar

import androidx.compose.runtime.Composable
import app.calendar3.CalendarData
import app.chat3.DayOfWeekContent
import app.util2.WeekdayLabel
import java.time.DayOfWeek
import java.time.LocalDate

class WeekCalendarLambda(calendarState: CalendarData, firstDayOfWeek: DayOfWeek, onDayPress: (LocalDate) -> Unit, kind: Int) {
    val calendarState: CalendarData
    val firstDayOfWeek: DayOfWeek
    val kind: Int
    val onDayPress: (LocalDate) -> Unit

    init {
        this.calendarState = calendarState
        this.firstDayOfWeek = firstDayOfWeek
        this.onDayPress = onDayPress
        this.kind = kind
    }

    @Composable
    operator fun invoke() {
        // Only 0 selects WeekdayLabel; every other value, including negatives, selects
        // DayOfWeekContent.
        when (this.kind) {
            0 -> WeekdayLabel(this.calendarState, this.firstDayOfWeek, this.onDayPress)
            else -> DayOfWeekContent(this.calendarState, this.firstDayOfWeek, this.onDayPress)
        }
    }
}
