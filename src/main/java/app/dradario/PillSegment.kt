/*
 * Adapts a pill entry with Long dates to CycleRecord, under a fixed label.
 */
package app.dradario

data class PillSegment(
    val startDate: Long,
    val endDate: Long?,
    val pillType: String
) : CycleRecord() {
    /**
     * Mirrors startDate directly.
     */
    override val durationMillis: Long
        get() = startDate

    override val timestamp: Long?
        get() = endDate

    /**
     * The same for every instance, unlike UnsupportedSegment.
     */
    override val label: String
        get() = "pill"

    override fun toString(): String =
        "Pill(startDate=$startDate, endDate=$endDate, pillType=$pillType)"
}
