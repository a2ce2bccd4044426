/*
 * Holds the months shown plus today's index; the initial month defaults to today's index.
 */
package app.calendar3

import java.time.LocalDate

data class CalendarData(
     val months: List<MonthData>,
     val todayIndex: Int,
     val initialMonthIndex: Int = todayIndex,
     val selectedDate: LocalDate? = null
)
