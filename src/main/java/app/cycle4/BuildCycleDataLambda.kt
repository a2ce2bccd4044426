package app.cycle4

import app.dradario.OtherMethodSegment
import app.pills.PillPlan
import app.dradario.PillSegment
import app.cycle2.CycleConfig
import app.cycle2.CycleData
import app.cycledto.toDto
import app.calendar.filters.CycleCalculator
import app.dates.toEpochMillis
import app.mappers.formatDate
import app.model2.PregnancyGoal
import app.ovulation.OvulationRecord
import app.pills.Dradario
import app.dradario.UnsupportedSegment
import app.auth.model.UserProfile
import app.records.DayRecord
import java.time.LocalDate

class BuildCycleDataLambda(private val repository: CycleRepository) {
    /** Feeds the combined inputs into a cycle calculator and returns one DTO per calculated cycle. */
    suspend operator fun invoke(
        user: UserProfile?,
        mockToday: LocalDate,
        periods: List<LocalDate>,
        cycleConfig: CycleConfig,
        dayRecords: List<List<DayRecord>>,
        contraceptives: List<PillPlan>,
        ovulationTests: List<OvulationRecord>
    ): List<CycleData> {
        // dayRecords needs at least three lists, or indexing throws. Lists 2 and 1 go in that
        // swapped order. A null user or goal falls back to the TrackCycle goal.
        val calculator = CycleCalculator(
            cycleConfig,
            periods.map { it.toEpochMillis() },
            dayRecords[0].map { it.date.toEpochMillis() },
            dayRecords[2].map { it.date.toEpochMillis() },
            dayRecords[1].map { it.date.toEpochMillis() },
            user?.goal?.key ?: PregnancyGoal.TrackCycle.key,
            contraceptives.map {
                // A missing end date stays null rather than getting a default.
                when (it) {
                    is PillSegment -> Dradario(it.pillType.key, it.startDate.toEpochMillis(), it.endDate?.toEpochMillis())
                    is OtherMethodSegment -> UnsupportedSegment(it.method.key, it.startDate.toEpochMillis(), it.endDate?.toEpochMillis())
                }
            },
            ovulationTests.map(OvulationRecord::formatDate)
        )
        // Set before calculateCycles, so changes reported during the calculation reach the
        // repository.
        calculator.onCycleChanged = repository::onCycleChanged
        // Each DTO gets its position in the calculator's result, starting at 0.
        return calculator.calculateCycles().mapIndexed { index, cycle -> cycle.toDto(index) }
    }
}
