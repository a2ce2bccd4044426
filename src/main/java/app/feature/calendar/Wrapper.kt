package app.feature.calendar

/**
 * What the pregnancy calendar screen asks of [CalendarViewModel.handleAction]: [ConstantsHolder]
 * (continue) or [OnDateClicked].
 */
sealed interface Wrapper

/** The continue button: the view model answers with [Continue] for the pregnancy's date. */
data object ConstantsHolder : Wrapper
