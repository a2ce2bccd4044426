package app.constants

/**
 * Option constants shared by screens and use cases.
 */
object OptionRange {
    /** The subscription products whose price currency gives the user's currency; the last one is queried. */
    val productIds: List<String> = listOf("premium_subscription")
}
