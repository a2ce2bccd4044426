package analytics

/**
 * Pairs an event name with whether its parameters may be sent.
 * When allowParams is false, the event is sent without its parameters.
 */
data class AllowedEvent(
    val event: String,
    val allowParams: Boolean
)
