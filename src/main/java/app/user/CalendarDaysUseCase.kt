package app.user

import kotlinx.coroutines.flow.first
import android.content.Context
import app.calendar3.CalendarDay
import app.calendar3.MonthData
import format.DateFormatter
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import state.ValueProcessor

class CalendarDaysUseCase(
    val context: Context,
    private val getCalendarConfigFlow: GetCalendarConfig
) : ValueProcessor<CalendarParams, List<MonthData>>() {
    override suspend fun execute(params: CalendarParams): List<MonthData> {
        return buildCalendarDays(params)
    }
    /**
     * Returns one entry per month, from minDate's month through maxDate's month.
     */
    suspend fun buildCalendarDays(params: CalendarParams): List<MonthData> {
        val selectedDate = params.selectedDate
        // All months share this single reading of today.
        val today = LocalDate.now()
        val configFlow = getCalendarConfigFlow().first()
        val minDate = params.minDate
        val maxDate = params.maxDate
        val dayStartsOn = configFlow.weekStartOn
        // A minDate on the 15th becomes the 1st. A maxDate on the 10th of a 30-day month becomes
        // the 30th.
        val localMin = minDate.withDayOfMonth(1)
        val localMax = maxDate.withDayOfMonth(maxDate.lengthOfMonth())
        // A strict comparison still keeps the last month, because its 1st comes before its final
        // day.
        val monthFilter = DateFilterPredicate(0, localMax)

        return generateSequence(localMin, DateAdjuster.NEXT_MONTH)
            .takeWhile(monthFilter::invoke)
            .map { buildMonth(it, dayStartsOn, today, minDate, maxDate, selectedDate) }
            .toList()
    }

    /**
     * One month of the picker's grid: full weeks from [firstDayOfWeek], the days from
     * [rangeStart] to [rangeEnd] clickable and [highlightedDate] selected.
     */
    fun buildMonth(
        monthAnchor: LocalDate,
        firstDayOfWeek: DayOfWeek,
        currentDate: LocalDate,
        rangeStart: LocalDate,
        rangeEnd: LocalDate,
        highlightedDate: LocalDate?,
    ): MonthData {
                // The grid starts on the last firstDayOfWeek on or before monthAnchor. If the
                // month starts on a Wednesday and weeks start on Monday, the grid starts two days
                // earlier.
                val weekStart = monthAnchor.with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
                val nextMonthStart = monthAnchor.plusMonths(1L)
                // This is the month's last day only when monthAnchor is the first day of its
                // month.
                val monthEnd = nextMonthStart.minusDays(1L)
                // Days are generated from weekStart and limited by a predicate built on weekEnd,
                // the first firstDayOfWeek on or after next month's first day.
                val weekEnd = nextMonthStart.with(TemporalAdjusters.nextOrSame(firstDayOfWeek))
                val days = generateSequence(weekStart, DateAdjuster.NEXT_DAY).takeWhile(DateFilterPredicate(1, weekEnd))
                val list = days.map { buildDay(it, currentDate, monthAnchor, monthEnd, rangeStart, rangeEnd, highlightedDate) }.toList()
                val monthName = DateFormatter(context).formatMonthName(monthAnchor)
                // The year, after a space, is added only for months outside the current year.
                val yearSuffix = if (monthAnchor.year != currentDate.year) " " + monthAnchor.year else ""
                val monthLabel = DateFormatter(context).formatMonthLabel(monthAnchor)
                val month = monthAnchor.month
                val year = monthAnchor.year
                val title = monthName + yearSuffix
                // The year must match too, or the same month in another year would count as
                // current.
                val isCurrentMonth = monthAnchor.monthValue == currentDate.monthValue && monthAnchor.year == currentDate.year
                return MonthData(month, year, title, monthLabel, isCurrentMonth, list)
    }

    /**
     * Reads today, the month's first and last day, an inclusive range and the highlighted day.
     */
    fun buildDay(
        day: LocalDate,
        today: LocalDate,
        monthStart: LocalDate?,
        monthEnd: LocalDate?,
        rangeStart: LocalDate,
        rangeEnd: LocalDate,
        highlightedDate: LocalDate?,
    ): CalendarDay {
                val isToday = day == today
                val isFuture = day > today
                // A null month boundary or highlighted day simply never matches.
                val isMonthStart = day == monthStart
                val isMonthEnd = day == monthEnd
                val isInRange = day >= rangeStart && day <= rangeEnd
                val isHighlighted = day == highlightedDate
                return CalendarDay(
                    day, null, null, null, isToday = isToday, isInFuture = isFuture,
                    isFirstDayInMonth = isMonthStart, isLastDayInMonth = isMonthEnd, isClickable = isInRange,
                    hasRegularSymptoms = false, hasSexSymptoms = false, dradarioLoggedSymptomId = null,
                    isSelected = isHighlighted,
                )
    }
}
