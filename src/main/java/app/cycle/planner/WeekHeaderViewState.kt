/*
 * Weekday letters in grid column order, plus the column of today, or -1 when today is absent.
 */
package app.cycle.planner

data class WeekHeaderViewState(
    val daysLetters: List<String>,
    val selectableColumnIndex: Int
)
