package app.constants

/**
 * Option constants shared by screens and use cases.
 */
object OptionRange {
    /** The subscription products whose price currency gives the user's currency; the last one is queried. */
    val productIds: List<String> = listOf("premium_subscription")

    /** Cycle lengths in days that count as normal (the range the cycle calculator trusts). */
    val cycleLengthRange: IntRange = 21..35

    /** Period lengths in days that count as normal. */
    val periodLengthRange: IntRange = 2..7
}
