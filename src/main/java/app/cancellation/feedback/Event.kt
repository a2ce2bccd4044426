package app.cancellation.feedback

/** What the cancellation feedback screen is told to do: every event leaves the screen. */
sealed interface Event {
    data object Licence : Event
}
