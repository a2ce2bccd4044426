/*
 * Holds ovulation test results grouped into three lists of dates by outcome.
 */
package app.cycle2

import kotlinx.datetime.LocalDate

/**
 * Uses kotlinx.datetime LocalDate, not the java.time LocalDate used by FullOvulationState.
 */
data class OvulationTestsData(
    val positiveDays: List<LocalDate>,
    val faintLineDays: List<LocalDate>,
    val negativeDays: List<LocalDate>
)
