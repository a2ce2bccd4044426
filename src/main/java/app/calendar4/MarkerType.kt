package app.calendar4

/** Which end of a pregnancy range a [CalendarDayMarker] marks in a month grid. */
enum class MarkerType {
    PregnancyStart,
    PregnancyEnd,
}
