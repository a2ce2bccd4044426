package analytics

/**
 * When allowParams is false, the event is sent without its parameters.
 */
data class AllowedEvent(
    val event: String,
    val allowParams: Boolean
)
