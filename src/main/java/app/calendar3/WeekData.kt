/*
 * Caches the first, last and first epoch day; an empty list throws.
 */
package app.calendar3

data class WeekData(val weekDays: List<CalendarDay>) {
    val firstDay = weekDays.first()
    val lastDay = weekDays.last()
    val firstEpochDay = firstDay.date.toEpochDay()
}
