package app.calendar.filters

import app.cycle2.CycleConfig
import app.cycle2.CycleDay
import app.cycle2.TrackingGoal
import app.cycles.DateTimeUtils
import app.cycles.epochMillisToDate
import pregnancy.PregnancyInputModel
import java.time.LocalDate
import kotlin.math.roundToInt

class CycleSummary(
    predictedCycleLength: Float,
    predictedMenstruationLength: Float,
    initialMenstruationTimestamps: List<Long>,
    pregnancyInput: List<PregnancyInputModel>
) {
    /**
     * Must stay declared above phasesByDate. Properties initialise in order, and phasesByDate
     * reads this.pregnancyInput while it is being built.
     */
    val pregnancyInput: List<PregnancyInputModel> = pregnancyInput
    val predictedCycleLength: Float = predictedCycleLength
    val predictedMenstruationLength: Float = predictedMenstruationLength
    // The pregnancies' days (an open one runs on), which the editor may not mark
    val stendaMenstruationDays = pregnancyInput.map { it.startTimestamp.epochMillisToDate()..(it.endTimestamp?.epochMillisToDate() ?: LocalDate.MAX) }
    // Days a new period runs from the tapped day
    val howLongAgoMenstruationShouldBeOverAndBegin = predictedMenstruationLength.roundToInt()

    // Days whose phase code is 0 or 8, keyed by date; the editor marks (0) and clears days here
    val dayStates: MutableMap<LocalDate, Int> = CycleConfig(predictedCycleLength, predictedMenstruationLength, false, false)
        .let { cycleConfig ->
            CycleCalculator(
                cycleConfig,
                initialMenstruationTimestamps,
                emptyList(),
                emptyList(),
                emptyList(),
                TrackingGoal.TRACK_CYCLE.value,
                pregnancyInput = this.pregnancyInput
            ).calculateCycles()
        }.flatMap { it.days }
        .filter { it.phase == 0 || it.phase == 8 }
        .associateTo(mutableMapOf()) { it.date.epochMillisToDate() to it.phase }

    /**
     * Recomputed on every read, in ascending date order. Each date appears once, because associate
     * keeps the last phase seen for a repeated date.
     */
    internal fun cycles() = dayStates.toList().sortedBy { it.first }.map { (date, phase) ->
        CycleDay(DateTimeUtils.toEpochMillis(date), 0, phase, 0, null, null)
    }
}
