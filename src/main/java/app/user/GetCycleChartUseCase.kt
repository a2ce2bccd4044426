package app.user

import state.ValueProcessor
import app.calendar.filters.CycleCalculator
import app.cycle2.CycleConfig
import app.cycle4.CycleRepository
import app.cycles.toEpochMillis
import app.cycle4.toDto

class GetCycleChartUseCase(private val periodRepository: CycleRepository) : ValueProcessor<PeriodGoalParams, Any?>() {

    /**
     * Only period days feed the calculator; ovulation and control lists stay empty. Repository
     * averages serve as default lengths. Each cycle's index, from 0, goes to toDto.
     */
    override suspend fun execute(params: PeriodGoalParams) = params.periodDays.map { (it as java.time.LocalDate).toEpochMillis() }.let { periods ->
        CycleCalculator(
            // the logged cycles only: no predictions
            config = CycleConfig(
                periodLength = periodRepository.getAveragePeriodLength().toFloat(),
                cycleLength = periodRepository.getAverageCycleLength().toFloat(),
                fertilityPredictionEnabled = false,
                periodPredictionEnabled = false,
            ),
            menstruationTimestamps = periods,
            ovulationPositiveTimestamps = emptyList(),
            ovulationFaintLineTimestamps = emptyList(),
            ovulationNegativeTimestamps = emptyList(),
            mainUserGoalString = params.userGoal.keyValue
        ).calculateCycles()
    }.mapIndexed { index, cycle -> cycle.toDto(index) }

}
