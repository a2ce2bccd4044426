package app.user

import kotlinx.coroutines.flow.first
import app.cycle4.CycleRepository
import app.period.usecase.GetPregnancyInfoUseCase
import pregnancy2.PregnancySettings
import state.ValueProcessor
import java.time.LocalDate

class CyclePropertiesUseCase(
    private val periodRepository: CycleRepository,
    private val getActivePregnancyUseCase: GetPregnancyInfoUseCase
) : ValueProcessor<DateRequest, List<Pair<String, Any?>>>() {
    override suspend fun execute(params: DateRequest): List<Pair<String, Any?>> {
        return buildCycleProperties(params)
    }
    suspend fun buildCycleProperties(data: DateRequest): List<Pair<String, Any?>> {
        // Every lookup below runs against these two values, so one call works from a single set of
        // cycles.
        val allCycles = periodRepository.cycleFlow.first()
        val activePregnancy = (getActivePregnancyUseCase() as PregnancySettings?)?.activePregnancy
        // If no cycle contains the date, the phase is "none"; a containing cycle without that
        // exact day makes first throw.
        val phaseKey = allCycles.firstOrNull { cycle ->
            cycle.containsDate(data.date)
        }?.cycleDays?.first { it.date == data.date }?.phase?.key ?: "none"
        // Zero-based cycleIndex becomes a day number: index 0 gives day 1. It is null when no
        // cycle holds the date.
        val cycleDayNumber = allCycles.firstOrNull { cycle ->
            cycle.containsDate(data.date)
        }?.cycleDays?.first { it.date == data.date }?.cycleIndex?.let { it + 1 }
        val currentCycle = allCycles.firstOrNull { cycle -> cycle.containsDate(LocalDate.now()) }
        // Uses today's cycle, not the requested date: length 28 gives 29; 0 when today is in no
        // cycle.
        val cycleOrder = currentCycle?.let { it.cycleLength + 1 } ?: 0


        val isPregnancy = activePregnancy != null &&
                allCycles.firstOrNull { cycle -> cycle.containsDate(data.date) }
                    ?.cycleDays?.first { it.date == data.date }?.pregnancyDayInfo != null
        return buildList {
            // Pregnancy must be tested first because both branches match TodayCycleDayParams.
            when {
                data is TodayDate && isPregnancy -> {

                    // Safe to force because isPregnancy is false whenever activePregnancy is null.
                    add("user_cycle_phase" to "week ${activePregnancy!!.currentWeek}")
                    add("user_cycle_day" to activePregnancy.currentDay)
                    add("cycle_order" to cycleOrder)
                }
                data is TodayDate -> {
                    add("user_cycle_phase" to phaseKey)
                    add("user_cycle_day" to cycleDayNumber)
                    add("cycle_order" to cycleOrder)
                }
                else -> {
                    add("day_cycle_phase" to phaseKey)
                    add("day_cycle_day" to cycleDayNumber)
                }
            }
        }
    }

}
