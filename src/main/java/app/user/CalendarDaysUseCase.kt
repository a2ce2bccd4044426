/*
 * Turns a CalendarParams range into a list of MonthData, one mapped element for each generated
 * start date. The week-start day comes from the calendar config flow. execute only delegates to
 * buildCalendarDays.
 */
package app.user

import kotlinx.coroutines.flow.first
import android.content.Context
import app.calendar3.MonthData
import app.screen.UiLambda
import java.time.LocalDate
import state.ValueProcessor

class CalendarDaysUseCase(
    val context: Context,
    private val getCalendarConfigFlow: GetCalendarConfig
) : ValueProcessor<CalendarParams, List<MonthData>>() {
    override suspend fun execute(params: CalendarParams): List<MonthData> {
        return buildCalendarDays(params)
    }
    suspend fun buildCalendarDays(params: CalendarParams): List<MonthData> {
        val selectedDate = params.selectedDate
        val today = LocalDate.now()
        // Only the first emitted config is read, so a later config change does not alter a list
        // that is already built.
        val configFlow = getCalendarConfigFlow().first()
        val minDate = params.minDate
        val maxDate = params.maxDate
        val dayStartsOn = configFlow.weekStartOn
        // The range widens to whole months: a minDate on day 15 becomes day 1, and a maxDate
        // becomes day 30 of a 30-day month.
        val localMin = minDate.withDayOfMonth(1)
        val localMax = maxDate.withDayOfMonth(maxDate.lengthOfMonth())
        val monthFilter = DateFilterPredicate(0, localMax)

        // Dates are kept while strictly before localMax (predicate kind 0). UiLambda also receives
        // the unwidened minDate and maxDate.
        return generateSequence(localMin, DateAdjuster.NEXT_MONTH)
            .takeWhile(monthFilter::invoke)
            .map(UiLambda(dayStartsOn, today, minDate, maxDate, selectedDate, this, 4))
            .toList() as List<MonthData>
    }
}
