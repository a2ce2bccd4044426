/*
 * Holds calendar display settings: whether cycle-day indices show and which weekday starts a week.
 */
package app.calendar3

import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Locale

data class CalendarConfig(
    val showCycleDaysIndices: Boolean,
    val weekStartOn: DayOfWeek
) {
    companion object {
        /**
         * Reads the default locale's first weekday once, when the companion is first initialised;
         * later locale changes do not alter it.
         */
        val DEFAULT: CalendarConfig = CalendarConfig(
            showCycleDaysIndices = true,
            weekStartOn = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        )
    }
}
