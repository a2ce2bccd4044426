/*
 * Immutable screen state: first weekday, generated months (nullable) and whether continuing is
 * allowed.
 */
package app.feature.calendar

import app.calendar3.CalendarData
import java.time.DayOfWeek

data class CalendarViewState(
    val weekStartsOn: DayOfWeek,
    val calendarData: CalendarData?,
    val canContinue: Boolean,
) {
    /**
     * Prints the prefix ViewState instead of the class name.
     */
    override fun toString(): String = "ViewState(weekStartsOn=" + this.weekStartsOn + ", calendarData=" + this.calendarData + ", canContinue=" + this.canContinue + ")"
}
