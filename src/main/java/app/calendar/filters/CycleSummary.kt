package app.calendar.filters

import app.cycle2.CycleConfig
import app.cycle2.CycleDay
import app.cycle2.TrackingGoal
import app.duration.LocalDate2
import app.helpers.epochMillisToDate
import app.helpers.toEpochMillis
import app.offset.DayOffset
import deeplink.PregnancyMapper
import pregnancy.PregnancyInputModel

class CycleSummary(
    predictedCycleLength: Float,
    predictedMenstruationLength: Float,
    initialMenstruationTimestamps: ArrayList<LocalDate2>,
    pregnancyInput: ArrayList<PregnancyInputModel>
) {
    /**
     * Must stay declared above phasesByDate. Properties initialise in order, and phasesByDate
     * reads this.pregnancyInput while it is being built.
     */
    val pregnancyInput: List<PregnancyInputModel> = pregnancyInput
    val predictedCycleLength: Float = predictedCycleLength
    val predictedMenstruationLength: Float = predictedMenstruationLength
    val pregnancyInfoList = pregnancyInput.map { PregnancyMapper.toInfo(it) }
    val menstruationDayOffset = DayOffset.offsetFor(predictedMenstruationLength)

    // Days whose phase code is 0 or 8, keyed by date
    val phasesByDate: Map<LocalDate2, Int> = CycleConfig(predictedCycleLength, predictedMenstruationLength, false, false)
        .let { cycleConfig ->
            CycleCalculator(
                cycleConfig,
                initialMenstruationTimestamps,
                emptyMap(),
                emptyMap(),
                emptyMap(),
                TrackingGoal.TRACK_CYCLE.value,
                this.pregnancyInput
            ).calculateCycles()
        }.flatMap { it.cycleDays }
        .filter { it.phase == 0 || it.phase == 8 }
        .associate { it.date.epochMillisToDate() to it.phase }

    /**
     * Recomputed on every read, in ascending date order. Each date appears once, because associate
     * keeps the last phase seen for a repeated date.
     */
    val cycleDays get() = phasesByDate.toList().sortedBy { it.first.toEpochMillis() }.map { (date, phase) ->
        CycleDay(date.toEpochMillis(), 0, phase, 0)
    }
}
