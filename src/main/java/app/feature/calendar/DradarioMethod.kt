package app.feature.calendar

/** The events of [CalendarViewModel.continueEvents] ([Continue]). */
sealed interface DradarioMethod
