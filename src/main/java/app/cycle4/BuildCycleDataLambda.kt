package app.cycle4

import app.pills.Unsupported as OtherMethodSegment
import app.pills.Dradario as PillPlan
import app.pills.PillPlan as PillSegment
import app.cycle.model.Cycle
import app.cycle.model.CycleDay
import app.cycle.model.CycleDayType
import app.cycle2.CycleData
import app.cycles.epochMillisToDate
import pregnancy.PregnancyInputModel
import app.cycle2.CycleConfig
import app.calendar.filters.CycleCalculator
import app.cycles.toEpochMillis
import app.model2.PregnancyGoal
import pregnancy2.OvulationRecord
import app.dradario.PillSegment as Dradario
import app.dradario.UnsupportedSegment
import app.auth.model.UserProfile
import quiz.SymptomLog as DayRecord
import app.cycle.model.TaskTypes
import java.time.LocalDate
import java.util.Locale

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
    ): List<Cycle> {
        // dayRecords needs at least three lists, or indexing throws. Lists 2 and 1 go in that
        // swapped order. A null user or goal falls back to the TrackCycle goal.
        val calculator = CycleCalculator(
            cycleConfig,
            periods.map { it.toEpochMillis() },
            dayRecords[0].map { it.date.toEpochMillis() },
            dayRecords[2].map { it.date.toEpochMillis() },
            dayRecords[1].map { it.date.toEpochMillis() },
            user?.mainUserGoal?.keyValue ?: PregnancyGoal.TrackCycle.keyValue,
            contraceptives.map {
                // A missing end date stays null rather than getting a default.
                when (it) {
                    is PillSegment -> Dradario(it.startDate.toEpochMillis(), it.endDate?.toEpochMillis(), it.pillType.key)
                    else -> UnsupportedSegment(it.startDate.toEpochMillis(), it.endDate?.toEpochMillis(), it.dradarioType.keyValue)
                }
            },
            ovulationTests.map(OvulationRecord::toInputModel)
        )
        // Set before calculateCycles, so changes reported during the calculation reach the
        // repository.
        calculator.configListener = repository::onCycleChanged
        // Each DTO gets its position in the calculator's result, starting at 0.
        return calculator.calculateCycles().mapIndexed { index, cycle -> cycle.toDto(index) }
    }
}

// The calculator's view of a pregnancy: its status key, start and end
internal fun OvulationRecord.toInputModel() =
    PregnancyInputModel(pregnancyStatus.key, startedAt.toEpochMillis(), finishedAt?.toEpochMillis())

/**
 * The app's cycle for a calculated one: index is its position in the result, a cycle that starts
 * after today is a prediction, and a pregnancy cycle ends for that reason; a day keeps its task.
 */
internal fun CycleData.toDto(index: Int): Cycle {
    val days = days.mapTo(ArrayList()) { day ->
        CycleDay(
            day.date.epochMillisToDate(),
            day.cycleIndex - 1,
            CycleDayType.values().first { it.id == day.phase },
            day.dayInPhase,
            day.taskType?.let { TaskTypes.fromName(it.uppercase(Locale.ROOT)) },
            day.pregnancyDayInfo,
        )
    }
    return Cycle(index, days, days.first().date > LocalDate.now(), if (pregnancy != null) CycleDayType.Pregnancy else null)
}
