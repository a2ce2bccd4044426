package app.cycle2

import kotlin.math.roundToInt

/**
 * Predicted cycle and period lengths in days, and the whole days they round to.
 */
data class CyclePredictedLengths(val cycleLength: Float, val periodLength: Float) {
    val roundedCycleLength: Int = cycleLength.roundToInt()
    val roundedPeriodLength: Int = periodLength.roundToInt()
}
