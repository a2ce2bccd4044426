package app.user

import state.ValueProcessor
import app.calendar.filters.CycleCalculator
import app.cycle2.CycleConfig
import app.cycle4.CycleRepository
import app.cycles.toEpochMillis

class GetCycleChartUseCase(private val periodRepository: CycleRepository) : ValueProcessor<PeriodGoalParams, Any?>() {

    /**
     * Only period days feed the calculator; ovulation and control lists stay empty. Repository
     * averages serve as default lengths. Each cycle's index, from 0, goes to toUiData.
     */
    override suspend fun execute(params: PeriodGoalParams) = params.periodDays.map { it.toEpochMillis() }.let { periods ->
        CycleCalculator(
            config = CycleConfig(
                defaultPeriodLength = periodRepository.getAveragePeriodLength().toFloat(),
                defaultCycleLength = periodRepository.getAverageCycleLength().toFloat()
            ),
            periodDays = periods,
            ovulationDays = emptyList(),
            weeklyControlDays = emptyList(),
            pregnancyControlDays = emptyList(),
            mainGoal = params.userGoal.key
        ).calculateCycles()
    }.mapIndexed { index, cycle -> cycle.toUiData(index) }

}
