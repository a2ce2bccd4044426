/*
 * Holds one day's place in a cycle: date, cycle index, phase, day within phase, optional task type
 * and pregnancy info.
 */
package app.cycle2

import app.cycle.model.PregnancyDayInfo

internal data class CycleDay(
    val date: Long,
    val cycleIndex: Int,
    val phase: Int,
    val dayInPhase: Int,
    val taskType: String? = null,
    val pregnancyDayInfo: PregnancyDayInfo?
)
