/*
 * Turns cycle data into calendar views. loadMonths runs month data through the cycle-days use case
 * and picks the current and selected month indexes. buildWeeks lays out a cycle's days in
 * seven-day rows aligned to the configured week start, plus a day-of-week header. Each method
 * casts owner to a different type, so calling one with the other owner throws ClassCastException.
 */
package app.calendar6

import app.cycle.model.Cycle
import app.cycle.model.CycleDay
import app.calendar3.CalendarConfig
import app.calendar3.CalendarData
import app.calendar3.MonthData
import app.user.CycleDaysParams
import app.auth.model.UserProfile
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

// The owner is a HomeCalendarViewModel for loadMonths and a CycleDetailsViewModel for buildWeeks.
internal class WeekCalendarLoader(private val owner: Any) {
    internal suspend fun loadMonths(months: List<MonthData>, statsAndEventsSummaryMap: Map<LocalDate, CycleDay>): CalendarData {
        val viewModel = owner as HomeCalendarViewModel
        @Suppress("UNCHECKED_CAST")
        val cycleDays = viewModel.cycleDaysUseCase.invoke(CycleDaysParams(months, statsAndEventsSummaryMap, false)) as List<MonthData>
        // Gives -1 when no month is flagged current.
        val currentIndex = cycleDays.indexOfFirst { it.isCurrentMonth }
        // Picks the month matching calendarState's month and year. When the state is null or
        // matches nothing, it falls back to currentIndex, which may be -1.
        val selectedIndex = (viewModel.calendarState.value?.let { config -> cycleDays.indexOfFirst { it.month == config.month && it.year == config.year }.takeIf { it >= 0 } } ?: currentIndex)
        return CalendarData(cycleDays, currentIndex, selectedIndex)
    }

    internal suspend fun buildWeeks(cycle: Cycle, config: CalendarConfig, date: LocalDate, profile: UserProfile): Pair<Cycle, Pair<List<List<CycleDay?>>, List<DayOfWeek>>> {
        val localCurrentTimeMs = LocalDate.now()
        val cycleDaysMap = cycle.days.associateBy { it.date }
        // Capping at today keeps the future days of an ongoing cycle out of the grid.
        val endDate = minOf(cycle.endDate, localCurrentTimeMs)
        val startDate = cycle.startDate.with(TemporalAdjusters.previousOrSame(config.weekStartOn))
        // With a Monday week start, a Friday end moves to the following Monday minus one, which is
        // Sunday. An end already on a Monday also reaches that Sunday, so the end day is always
        // included.
        val endDateAdjusted = endDate.with(TemporalAdjusters.next(config.weekStartOn)).minusDays(1)
        // Every day from the first week start up to the last week end, grouped into weeks of seven days
        val weekData = generateSequence(startDate) { it.plusDays(1) }
            .takeWhile { !it.isAfter(endDateAdjusted) }
            .map { day -> cycleDaysMap[day]?.takeIf { !day.isAfter(endDate) && !day.isAfter(localCurrentTimeMs) } }
            .chunked(7)
            .toList()
        // Built from today rather than the cycle, this yields the seven weekdays in order starting
        // at weekStartOn, for use as column labels.
        val currentWeekStartDate = LocalDate.now().with(TemporalAdjusters.previousOrSame(config.weekStartOn))
        val currentWeekDays = generateSequence(currentWeekStartDate) { it.plusDays(1) }
            .take(7)
            .map { it.dayOfWeek }
            .toList()
        return Pair(cycle, Pair(weekData, currentWeekDays))
    }
}
