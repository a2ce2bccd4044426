/*
 * Builds analytics property pairs for one date from the first snapshot of the cycles and of the
 * active pregnancy. The TodayDate request gets user_ keys plus cycle_order, and it gets pregnancy
 * values when that day has pregnancy info. Any other request gets day_ keys only.
 */
package app.user

import kotlinx.coroutines.flow.first
import app.cycle4.CycleRepository
import app.period.usecase.ObservePeriodsUseCase
import state.ValueProcessor
import java.time.LocalDate
import app.user.DateRequest as CycleDayParams
import app.user.TodayDate as TodayCycleDayParams

class CyclePropertiesUseCase(
    private val periodRepository: CycleRepository,
    private val getActivePregnancyUseCase: ObservePeriodsUseCase
) : ValueProcessor<CycleDayParams, List<Pair<String, Any?>>>() {
    override suspend fun execute(params: CycleDayParams): List<Pair<String, Any?>> {
        return buildCycleProperties(params)
    }
    suspend fun buildCycleProperties(data: CycleDayParams): List<Pair<String, Any?>> {
        val allCycles = periodRepository.cycleFlow.first()
        val activePregnancy = getActivePregnancyUseCase.observe().first()
            ?.let { CycleRepository.createDateRange(it.startedAt.toLocalDate()) }
        // The phase key comes from the first cycle whose range holds the date. If no cycle holds
        // the date, the key is "none".
        val phaseKey = allCycles.firstOrNull { cycle ->
            cycle.containsDate(data.date)
        }?.cycleDays?.first { it.date == data.date }?.phase?.key ?: "none"
        // The day number is one-based: cycleIndex 0 gives 1. If no cycle holds the date, it is
        // null.
        val cycleDayNumber = allCycles.firstOrNull { cycle ->
            cycle.containsDate(data.date)
        }?.cycleDays?.first { it.date == data.date }?.cycleIndex?.let { it + 1 }
        val currentCycle = allCycles.firstOrNull { cycle -> cycle.containsDate(LocalDate.now()) }
        // Uses the cycle that holds today, not the requested date. A cycleLength of 27 gives 28,
        // and 0 when no cycle holds today.
        val cycleOrder = currentCycle?.let { it.cycleLength + 1 } ?: 0


        // True only when a pregnancy is active and the requested day itself carries
        // pregnancyDayInfo.
        val isPregnancy = activePregnancy != null &&
                allCycles.firstOrNull { cycle -> cycle.containsDate(data.date) }
                    ?.cycleDays?.first { it.date == data.date }?.pregnancyDayInfo != null
        return buildList {
            // Branch order matters: the pregnancy case must be tested before the plain today case,
            // which would otherwise match it as well.
            when {
                (data == TodayCycleDayParams || data is TodayCycleDayParams) && isPregnancy -> {

                    // isPregnancy is true only when activePregnancy is non-null, so the !! here
                    // has a value.
                    add("user_cycle_phase" to "week ${activePregnancy!!.week}")
                    add("user_cycle_day" to activePregnancy.dayNumber)
                    add("cycle_order" to cycleOrder)
                }
                data == TodayCycleDayParams || data is TodayCycleDayParams -> {
                    add("user_cycle_phase" to phaseKey)
                    add("user_cycle_day" to cycleDayNumber)
                    add("cycle_order" to cycleOrder)
                }
                else -> {
                    // Dates other than today get no cycle_order entry.
                    add("day_cycle_phase" to phaseKey)
                    add("day_cycle_day" to cycleDayNumber)
                }
            }
        }
    }

}
