package app.dradario

abstract class CycleRecord {
    abstract val label: String

    /**
     * The timestamp is a boxed Long and may be null, unlike the primitive duration.
     */
    abstract val timestamp: Long?

    abstract val durationMillis: Long
}
