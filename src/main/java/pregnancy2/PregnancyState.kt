/*
 * Pairs a pregnancy record with its computed week, day, due date, trimester and phase, and derives
 * two week-threshold flags.
 */
package pregnancy2

import app.cycle.model.CycleDayType
import java.time.LocalDate

data class PregnancyState (
    val pregnancy: OvulationRecord,
    val currentWeek: Int,
    val currentDay: Int,
    val dueDate: LocalDate,
    val trimester: Int,
    val currentPhase: CycleDayType
) {
    /**
     * Computed once at construction: week 21 gives true, week 22 gives false; for the next flag,
     * week 42 gives true and week 43 false.
     */
    val isPreviable: Boolean = currentWeek < 22

    val isNotPostTerm: Boolean = currentWeek < 43

    override fun toString(): String {
        return "ActivePregnancy(pregnancy=" + pregnancy + ", currentWeek=" + currentWeek + ", currentDay=" + currentDay +
            ", dueDate=" + dueDate + ", trimester=" + trimester + ", currentPhase=" + currentPhase + ")"
    }
}
