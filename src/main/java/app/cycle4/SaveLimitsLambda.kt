package app.cycle4

/** Suspend block that stores the two values through the database source of [CycleRepository]. */
class SaveLimitsLambda(private val owner: CycleRepository, private val minValue: Float, private val maxValue: Float) {
    /**
     * Passes minValue first and maxValue second.
     */
    suspend operator fun invoke() {
        owner.dbSource.updateUserBodyMetrics(minValue, maxValue)
    }
}
