/*
 * Builds calendar month grids and per-day models, with classId choosing the variant and the six
 * untyped fields holding its inputs in a fixed order. A month build walks whole weeks around one
 * month and maps each date through a day builder. classId 4 creates a classId 3 UiLambda for this,
 * classId 5 uses DayLambda, and the default branch creates a classId 6 UiLambda. invoke lets the
 * object be passed directly to Sequence.map.
 */
package app.screen

import app.calendar3.CalendarDay
import app.calendar3.CycleDayUiModel
import app.calendar3.MonthData
import throttle.isOnOrAfter
import throttle.isOnOrBefore
import app.user.CalendarDaysUseCase
import app.user.DateAdjuster
import app.user.DateFilterPredicate
import format.DateFormatter
import lambdas.DayLambda
import app.calendar7.DateStepFunction
import app.calendar7.PredictionCalendarUseCase
import app.calendar7.PregnancyCalendarUseCase
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import kotlin.jvm.internal.Lambda

/**
 * Function object shared by several call sites; [classId] selects which behaviour runs.
 */
class UiLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val classId: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * classId 3 reads first = today, second and third = month start and end, fourth and fifth =
     * inclusive clickable range, and sixth = selected date. Any other id reads a
     * date-to-CycleDayUiModel map, then today, month start, month end, and minimum and maximum
     * date.
     */
    fun buildDay(day: LocalDate): CalendarDay {
        when (classId) {
            3 -> {
                val today = first as LocalDate
                val isToday = day == today
                // Only dates strictly after today count as future; today itself is isToday but not
                // future.
                val isFuture = day > today
                val isMonthStart = day == second as LocalDate?
                val isMonthEnd = day == third as LocalDate?
                val isInRange = day >= (fourth as LocalDate) && day <= (fifth as LocalDate)
                val isHighlighted = day == sixth as LocalDate?
                return CalendarDay(day, null, null, null, isToday = isToday, isInFuture = isFuture, isFirstDayInMonth = isMonthStart, isLastDayInMonth = isMonthEnd,
                        isClickable = isInRange, hasRegularSymptoms = false, hasSexSymptoms = false, dradarioLoggedSymptomId = null, isSelected = isHighlighted)
            }
            else -> {
                // A date missing from the map gives a null cycleDay, and this variant always
                // reports isInFuture as false.
                val cycleDay = (first as Map<*, *>)[day] as CycleDayUiModel?
                val isToday = day == second as LocalDate?
                val isMonthStart = day == third as LocalDate?
                val isMonthEnd = day == fourth as LocalDate?
                val isInRange: Boolean
                // Days outside the [minDate, maxDate] window are not selectable
                if (day.isOnOrAfter(fifth as LocalDate)) {
                    // sixth is read only after the lower bound passes.
                    val maxDate = sixth as LocalDate
                    isInRange = day.isOnOrBefore(maxDate)
                } else {
                    isInRange = false
                }
                return CalendarDay(day, cycleDay, null, null, isToday = isToday, isInFuture = false, isFirstDayInMonth = isMonthStart, isLastDayInMonth = isMonthEnd,
                        isClickable = isInRange, hasRegularSymptoms = false, hasSexSymptoms = false, dradarioLoggedSymptomId = null)
            }
        }
    }

    /**
     * The grid runs from the firstDayOfWeek on or before monthAnchor toward the one on or after
     * the next month's first day, so neighbouring-month days complete the weeks. monthEnd is the
     * last day only when monthAnchor is the 1st.
     */
    fun buildMonth(monthAnchor: LocalDate): MonthData {
        when (classId) {
            4 -> {
                val firstDayOfWeek = first as DayOfWeek
                val weekStart = monthAnchor.with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
                val nextMonthStart = monthAnchor.plusMonths(1L)
                val monthEnd = nextMonthStart.minusDays(1L)
                // With Monday-start weeks, a month beginning on Wednesday starts the grid two days
                // earlier. If the next month begins on Saturday, weekEnd is the Monday two days
                // after it.
                val weekEnd = nextMonthStart.with(TemporalAdjusters.nextOrSame(firstDayOfWeek))
                // Dates are generated lazily and kept while the predicate built with weekEnd
                // holds.
                val days = generateSequence(weekStart, DateAdjuster.NEXT_DAY).takeWhile(DateFilterPredicate(1, weekEnd))
                val currentDate = second as LocalDate
                val rangeStart = third as LocalDate?
                val rangeEnd = fourth as LocalDate?
                val highlightedDate = fifth as LocalDate?
                val list = days.map(UiLambda(currentDate, monthAnchor, monthEnd, rangeStart, rangeEnd, highlightedDate, 3)).toList() as List<CalendarDay>
                val calendarDaysUseCase = sixth as CalendarDaysUseCase
                val monthName = DateFormatter(calendarDaysUseCase.context).formatMonthName(monthAnchor)
                // The year is appended to the title only when the month is outside currentDate's
                // year.
                val yearSuffix = if (monthAnchor.year != currentDate.year) " " + monthAnchor.year else ""
                val monthLabel = DateFormatter(calendarDaysUseCase.context).formatMonthLabel(monthAnchor)
                val month = monthAnchor.month
                val year = monthAnchor.year
                val title = monthName + yearSuffix
                val isCurrentMonth = monthAnchor.monthValue == currentDate.monthValue && monthAnchor.year == currentDate.year
                return MonthData(month, year, title, monthLabel, isCurrentMonth, list)
            }
            // Same grid, but the fields hold the first weekday, cycles map, current date,
            // PredictionCalendarUseCase, and start and end dates. DayLambda (id 1) builds each
            // day.
            5 -> {
                val firstDayOfWeek = first as DayOfWeek
                val weekStart = monthAnchor.with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
                val nextMonthStart = monthAnchor.plusMonths(1L)
                val monthEnd = nextMonthStart.minusDays(1L)
                val weekEnd = nextMonthStart.with(TemporalAdjusters.nextOrSame(firstDayOfWeek))
                val days = generateSequence(weekStart, DateStepFunction.DAILY).takeWhile(DateFilterPredicate(5, weekEnd))
                val cyclesByDate = second as Map<*, *>?
                val currentDate = third as LocalDate
                val predictionCalendarUseCase = fourth as PredictionCalendarUseCase
                val startDate = fifth as LocalDate?
                val endDate = sixth as LocalDate?
                val list = days.map(DayLambda(cyclesByDate, currentDate, monthAnchor, monthEnd, predictionCalendarUseCase, startDate, endDate, 1)).toList()
                val monthName = DateFormatter(predictionCalendarUseCase.context).formatMonthName(monthAnchor)
                val yearSuffix = if (monthAnchor.year != currentDate.year) " " + monthAnchor.year else ""
                val monthLabel = DateFormatter(predictionCalendarUseCase.context).formatMonthLabel(monthAnchor)
                val month = monthAnchor.month
                val year = monthAnchor.year
                val title = monthName + yearSuffix
                val isCurrentMonth = monthAnchor.monthValue == currentDate.monthValue && monthAnchor.year == currentDate.year
                return MonthData(month, year, title, monthLabel, isCurrentMonth, list)
            }
            else -> {
                // Default for classId 6 and any id other than 4 or 5. The fields hold the first
                // weekday, cycles map, current date, and minimum and maximum date, with
                // PregnancyCalendarUseCase in sixth.
                val firstDayOfWeek = first as DayOfWeek
                val weekStart = monthAnchor.with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
                val nextMonthStart = monthAnchor.plusMonths(1L)
                val monthEnd = nextMonthStart.minusDays(1L)
                val weekEnd = nextMonthStart.with(TemporalAdjusters.nextOrSame(firstDayOfWeek))
                val days = generateSequence(weekStart, DateStepFunction.DAILY_ALT).takeWhile(DateFilterPredicate(6, weekEnd))
                val cyclesByDate = second as Map<*, *>?
                val currentDate = third as LocalDate
                val minDate = fourth as LocalDate?
                val maxDate = fifth as LocalDate?
                val list = days.map(UiLambda(cyclesByDate, currentDate, monthAnchor, monthEnd, minDate, maxDate, 6)).toList() as List<CalendarDay>
                val pregnancyCalendarUseCase = sixth as PregnancyCalendarUseCase
                val monthName = DateFormatter(pregnancyCalendarUseCase.context).formatMonthName(monthAnchor)
                val yearSuffix = if (monthAnchor.year != currentDate.year) " " + monthAnchor.year else ""
                val monthLabel = DateFormatter(pregnancyCalendarUseCase.context).formatMonthLabel(monthAnchor)
                val month = monthAnchor.month
                val year = monthAnchor.year
                val title = monthName + yearSuffix
                val isCurrentMonth = monthAnchor.monthValue == currentDate.monthValue && monthAnchor.year == currentDate.year
                return MonthData(month, year, title, monthLabel, isCurrentMonth, list)
            }
        }
    }

    /**
     * Ids 3 and 6 build a day, and 4, 5 and every other id build a month; a non-LocalDate argument
     * makes the cast throw.
     */
    override fun invoke(obj: Any?): Any? {
        when (classId) {
            3 -> return buildDay(obj as LocalDate)
            4 -> return buildMonth(obj as LocalDate)
            5 -> return buildMonth(obj as LocalDate)
            6 -> return buildDay(obj as LocalDate)
            else -> return buildMonth(obj as LocalDate)
        }
    }
}
