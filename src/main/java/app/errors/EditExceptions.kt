package app.errors

/**
 * The period editor's refusals (`CyclesEditorAdapter.itemsForDate`), as the calendar's spotting
 * collector catches them.
 */

/** The tapped [day] (epoch millis, UTC midnight) lies too far from the other periods: it asks whether it is spotting. */
class DateRangeException(val day: Long) : Exception()

/** The tapped day cannot be marked (it is blocked by a period nearby). */
class DateBlockedException : Exception()
