package app.calendar3

/** A cell of the calendar's month grid: a cycle day ([DayData]) or an empty day. */
interface DayItem

/** A grid cell with no cycle day: before the first tracked day, or past the last shown date. */
object EmptyDay : DayItem
