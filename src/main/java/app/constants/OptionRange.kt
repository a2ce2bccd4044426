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

    /** The day numbers that the settings' day pickers offer, both ends included. */
    const val MIN_DAY = 1
    const val MAX_DAY = 31

    /** Every value a settings picker offers: the days from MIN_DAY to MAX_DAY. */
    val ALL_VALUES = MIN_DAY..MAX_DAY
}
