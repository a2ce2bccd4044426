package app.cycle2

/**
 * Inputs of the cycle calculation: the default cycle and period lengths in days, and whether the
 * fertile window (ovulation) and future periods are predicted.
 */
data class CycleConfig(
    val cycleLength: Float,
    val periodLength: Float,
    val fertilityPredictionEnabled: Boolean,
    val periodPredictionEnabled: Boolean,
)
