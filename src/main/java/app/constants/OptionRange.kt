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

    /** The period lengths in days that the settings' period picker offers (as the onboarding's question), both ends included. */
    const val MIN_DAY = 2
    const val MAX_DAY = 10

    /** The cycle lengths in days that the settings' cycle picker offers (as the onboarding's question). */
    val ALL_VALUES = 21..45
}
