/*
 * A navigation value carrying a single LocalDate, and two instances are equal when their dates
 * match.
 */
package app.lansanex.filter

import java.time.LocalDate

data class OpenCycleReport(
    val cycleStart: LocalDate,
) : CyclesNavigation
