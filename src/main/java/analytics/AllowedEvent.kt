package analytics

/**
 * Pairs an event name with whether its parameters may be sent.
 */
data class AllowedEvent(
    val event: String,
    val allowParams: Boolean
)
