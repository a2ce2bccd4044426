/*
 * Flattens cycles into one list of day models, in cycle order and then day order. Each day is
 * compared with its neighbours in the same cycle to mark where phases begin and end.
 */
package app.calendar3

import app.compose.util.isConflictingType
import app.cycle.model.Cycle

class CycleDaysBuilder(private val months: List<Cycle>) {
    /**
     * Lookups never cross cycles, so the first and last day of each cycle see a null neighbour
     * phase.
     */
    fun build(): List<CycleDayUiModel> = arrayListOf<CycleDayUiModel>().apply {
        months.forEach { month ->
            month.cycleDays.forEachIndexed { index, cycleDay ->
                val previousDayPhase = month.cycleDays.getOrNull(index - 1)?.phase
                val nextDayPhase = month.cycleDays.getOrNull(index + 1)?.phase
                // Position is cycleIndex plus one, so index 0 gives position 1. A phase edge holds
                // either at a cycle's named marker day or where the neighbouring phase conflicts.
                add(
                    CycleDayUiModel(
                        date = cycleDay.date,
                        cycleDay = cycleDay,
                        position = cycleDay.cycleIndex + 1,
                        phase = cycleDay.phase,
                        isFirstDayInPhase = cycleDay == month.firstMenstruationDay
                                || cycleDay == month.firstFertileDay || cycleDay == month.delayDay
                                || cycleDay.phase.isConflictingType(previousDayPhase),
                        isLastDayInPhase = (cycleDay == month.lastMenstruationDay
                                || cycleDay == month.lastFertileDay)
                                || cycleDay.phase.isConflictingType(nextDayPhase),
                        isFirstDayInCycle = cycleDay.date == month.startDate,
                        isLastDayInCycle = cycleDay.date == month.endDate
                    )
                )
            }
        }
    }
}
