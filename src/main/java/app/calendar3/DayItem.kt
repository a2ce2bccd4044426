package app.calendar3

/** A cell of the calendar's month grid: a cycle day ([DayData]) or an empty day. */
interface DayItem
