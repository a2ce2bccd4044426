package app.cycle2

import app.summary.CycleSummary

/**
 * Equality and hashing cover all four fields, including the whole cycleDays list.
 */
internal data class Cycle(
    val isValid: Boolean,
    val affectedByDradario: Boolean,
    val cycleDays: List<CycleDay>,
    val pregnancyInfo: CycleSummary?
)
