/*
 * Looks up a date's pack position and day type from the PillPlan entries of a mixed list. Plans
 * with an end date are expanded into daysByDate once, at construction. The first plan without an
 * end date is computed on demand and overrides the map from its start date onward.
 */
package app.pills

import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * Fast in-memory index for PillType plans
 *
 */
class PillCalendar(val entries: List<Any>) {

    val ongoingPlan: PillPlan?
    val daysByDate: Map<LocalDate, PillDay>

    init {
        val pills = entries.filterIsInstance<PillPlan>()
        ongoingPlan = pills.firstOrNull { it.endDate == null }

        val byDate = mutableMapOf<LocalDate, PillDay>()
        // Where plans overlap, a later plan in the list overwrites the earlier plan's dates.
        pills.filter { it.endDate != null }.forEach { plan ->
            generateSequence(plan.startDate, DayAdvancer)
                .takeWhile { !it.isAfter(plan.endDate) }
                .forEach { date ->
                    byDate[date] = dayInfo(plan, date)
                }
        }
        daysByDate = byDate
    }

    fun dayInfoFor(date: LocalDate): Wrapper? =
            if (ongoingPlan != null && date >= ongoingPlan.startDate)
                dayInfo(ongoingPlan, date)
            else
                daysByDate[date]

    companion object {
        fun dayInfo(plan: PillPlan, date: LocalDate): PillDay {
            val daysSinceStart = ChronoUnit.DAYS.between(plan.startDate, date).toInt()
            // Example: a P21 plan (cycle 28) on day 30 after start gives packDay 2, a Pill day;
            // day 22 is past pillsPeriod 21, so with no placebo it is a Break.
            val packDay = daysSinceStart % plan.pillType.cycleLength
            val dayType = when {
                packDay < plan.pillType.pillsPeriod -> Priority.Pill
                plan.pillType.hasPlaceboPeriod -> Priority.Placebo
                else -> Priority.Break
            }
            return PillDay(packDay, dayType)
        }
    }

}
