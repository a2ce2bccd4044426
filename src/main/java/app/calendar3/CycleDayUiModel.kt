/*
 * Pairs a cycle day with its date, one-based position, phase and flags marking phase and cycle
 * edges.
 */
package app.calendar3

import app.cycle.model.CycleDay
import app.cycle.model.CycleDayType
import java.time.LocalDate

data class CycleDayUiModel(
    val date: LocalDate,
    val cycleDay: CycleDay,
    val position: Int,
    val phase: CycleDayType,
    val isFirstDayInPhase: Boolean,
    val isLastDayInPhase: Boolean,
    val isFirstDayInCycle: Boolean,
    val isLastDayInCycle: Boolean
)
