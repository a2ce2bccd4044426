/*
 * Builds the calendar for the pregnancy date picker. It asks the view model's month generator for
 * months, using the selected days and the due-date method, then picks the month index the calendar
 * should scroll to.
 */
package pregnancy.view

import app.calendar3.CalendarData
import app.calendar7.CycleParams
import app.calendar3.CycleDayUiModel
import app.calendar3.MonthData
import onboarding.DueDateMethod
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

/** Generates the calendar months and picks the month to scroll to. */
class CycleSelectionCoroutine(
    val viewModel: PregnancyDatePickerViewModel,
    val inputList: List<CycleDayUiModel>,
) : suspend (CoroutineScope) -> CalendarData {

    override suspend fun invoke(scope: CoroutineScope): CalendarData {
        val now = LocalDate.now()
        @Suppress("UNCHECKED_CAST")
        val calendarMonths = viewModel.generateCalendarMonths.execute(CycleParams(inputList, viewModel.dueDateMethod)) as List<MonthData>
        // With I_KNOW the target is the last generated month. Otherwise it is the month matching
        // today's month and year, and indexOfFirst gives -1 when no generated month matches.
        val scrollToIndex = if (viewModel.dueDateMethod == DueDateMethod.I_KNOW) {
            calendarMonths.lastIndex
        } else {
            calendarMonths.indexOfFirst { calendarMonth -> calendarMonth.month == now.month && calendarMonth.year == now.year }
        }
        return CalendarData(calendarMonths, scrollToIndex)
    }
}
