package app.ui.tracker

/** What [FinishPregnancyViewModel] sends the finish-pregnancy flow's host screen. */
sealed interface Event

/** The flow is done (or left from the health tracker): the host closes. */
data object Finished : Event

/** One step back: the host pops its nested back stack, or closes on the first step. */
data object StepBack : Event

/** There is no active pregnancy to finish. */
data object NoPregnancy : Event
