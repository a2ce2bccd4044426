/*
 * Plain holder for a marker's type, an index and a week-start pinning flag.
 */
package app.calendar4

class CalendarDayMarker(
    val type: MarkerType,
    val index: Int,
    val pinnedToWeekStart: Boolean,
)
