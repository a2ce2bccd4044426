/*
 * Turns each pair of cycle days and sorted symptom logs into a list of seven-day calendar weeks
 * and passes it to the downstream collector. For each pair it also reads the current pill calendar
 * and calendar settings once, fixes the date range and builds one CalendarDay per date with
 * calendarDayOf. The range is aligned to the configured first day of the week at both ends, so the
 * day list always splits into whole weeks.
 */
package app.user

import app.calendar3.CalendarDay
import app.calendar3.CycleDayUiModel
import app.constants.WeekGroups
import app.pills.PillCalendar
import app.pills.PillDay
import quiz.SymptomLog
import app.calendar3.WeekData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

class CalendarWeeksCollector(
    val upstream: FlowCollector<List<WeekData>>,
    val config: CalendarConfigProvider
) : FlowCollector<Pair<List<CycleDayUiModel>, List<SymptomLog>>> {
    /**
     * Each call rebuilds every week from scratch, so the downstream always gets a complete list
     * and never a partial update.
     */
    override suspend fun emit(value: Pair<List<CycleDayUiModel>, List<SymptomLog>>) {

        // first() takes only the current value, so later pill calendar changes show up only on the
        // next emission.
        val pillCalendar = config.dradarioRepository.dradarioFlow.first()
        val today = LocalDate.now()

        val dateRange = config.calendarConfigFlow().first()
        val weekStartOn = dateRange.weekStartOn
        // With no cycle days the range is anchored on today's year instead.
        val day = value.first.firstOrNull()?.date ?: today

        // The range starts on 1 January of the year before the anchor day's year, then moves back
        // to the nearest weekStartOn on or before it. An anchor in year Y therefore starts in the
        // last days of Y-2 or on 1 January of Y-1.
        val startDate = LocalDate.of(
            day.year - 1, 1, 1
        ).with(TemporalAdjusters.previousOrSame(weekStartOn))


        // This bound is exclusive: the start of the current week plus seven days, so the last
        // generated day is the final day of this week.
        val endDate = today.with(TemporalAdjusters.previousOrSame(weekStartOn)).plusWeeks(1)

        // One entry per day from the start of the previous year up to the end of the current week
        val calendarDays = generateSequence(startDate) { date -> date.plusDays(1) }
            .takeWhile { date -> date.isBefore(endDate) }
            .map { date -> calendarDayOf(date, value.first, pillCalendar, today, value.second) }
            .toList()

        // Both ends fall on weekStartOn, so the day count is a multiple of seven and every chunk
        // holds exactly one week.
        val chunked = calendarDays.chunked(7)
        val weekDataList = chunked.map { days -> WeekData(days) }

        upstream.emit(weekDataList)
    }
}

/**
 * One calendar day: its cycle day (if any), its pill day and whether regular, sex or pill symptoms
 * are logged on it (the groups MonthStateBuilder reads).
 */
private fun calendarDayOf(
    date: LocalDate,
    cycleDays: List<CycleDayUiModel>,
    pillCalendar: PillCalendar,
    today: LocalDate,
    logs: List<SymptomLog>
): CalendarDay {
    // Any day info that is not a PillDay becomes null.
    val pillDay = pillCalendar.dayInfoFor(date) as? PillDay
    val symptomIds = logs.filter { it.date == date }.map { it.symptomId }
    // A pill symptom id is only reported when a pill day exists, and then it is the first logged
    // id found in groupTwo.
    return CalendarDay(
        date, cycleDays.firstOrNull { it.date == date }, pillDay, null,
        isToday = date == today, isInFuture = date > today,
        isFirstDayInMonth = date.dayOfMonth == 1, isLastDayInMonth = date.dayOfMonth == date.lengthOfMonth(),
        isClickable = true,
        hasRegularSymptoms = symptomIds.any { it !in WeekGroups.groupOne },
        hasSexSymptoms = symptomIds.any { it in WeekGroups.groupOne },
        dradarioLoggedSymptomId = if (pillDay != null) symptomIds.find { it in WeekGroups.groupTwo } else null,
    )
}
