package app.dradario

data class UnsupportedSegment(
    val startDate: Long,
    val endDate: Long?,
    val dradarioType: String
) : CycleRecord() {
    override val durationMillis: Long
        get() = startDate

    override val timestamp: Long?
        get() = endDate

    /**
     * The label is the raw dradarioType string, so unlike PillSegment it varies per instance.
     */
    override val label: String
        get() = dradarioType

    override fun toString(): String =
        "Unsupported(startDate=$startDate, endDate=$endDate, dradarioType=$dradarioType)"
}
