package calendar2

import app.cycle.model.CycleDay
import app.calendar3.CalendarData
import app.calendar3.MonthData
import app.insights.Content
import app.user.CycleDaysParams
import kotlinx.collections.immutable.toImmutableList
import quiz.SymptomLog
import java.time.LocalDate

/** Builds the calendar data or the content state from the combined inputs */
class MonthLoadCoroutine(
    val kind: Int, // 0 = loadMonths, 1 = buildContentState
    private val viewModel: CalendarViewModel? = null,
) : suspend (Any?, Any?, Any?, Any?) -> Any? {
    override suspend operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? =
        when (kind) {
            0 -> {
                // p4 is ignored for kind 0.
                @Suppress("UNCHECKED_CAST")
                val cycleEventDays = p1 as List<app.calendar3.CycleDayUiModel>
                @Suppress("UNCHECKED_CAST")
                val cycleLabelDays = p2 as Map<LocalDate, List<SymptomLog>>?
                // The open day info's date; null while none is shown.
                val selectedDate = p3 as LocalDate?
                // Kind 0 requires a view model. If it is null, this line throws.
                val vm = viewModel!!
                // Today comes from the system clock in the default time zone.
                val todayLocalDate = LocalDate.now()
                val todayMonth = todayLocalDate.month
                val todayYear = todayLocalDate.year
                val cycleDays =
                    CycleDaysParams(
                        cycleEventDays,
                        cycleLabelDays,
                        vm.calendarMode.value.isEditingState(),
                    )
                val months =
                    vm.generateMonthsUseCase
                        .withDispatcher(cycleDays) as List<app.calendar3.MonthData>

                // This is -1 when today's month is not among the generated months.
                val todayMonthIndex =
                    months.indexOfFirst { month -> month.month == todayMonth && month.year == todayYear }

                // Find selectedDateMonthIndex; defaults to today month index when no date is selected
                var initialMonthIndex = todayMonthIndex
                // Uses the selected date from params, not p3. A date outside the generated months
                // gives -1 rather than today's index.
                vm.params.preselectedDate?.let {
                    initialMonthIndex =
                        months.indexOfFirst { month -> month.month == it.month && month.year == it.year }
                }
                CalendarData(months, todayMonthIndex, initialMonthIndex, selectedDate)
            }
            else -> {
                // Any kind other than 0 builds the insights content. Here p2 must be a CycleDay, and
                // p1, p3 and p4 must be lists.
                val cycles = p1 as List<*>
                val todayCycle = p2 as app.cycle.model.CycleDay
                val tests = p3 as List<*>
                val tips = p4 as List<*>
                Content(
                    todayCycle,
                    cycles.toImmutableList(),
                    tests.toImmutableList(),
                    tips.toImmutableList(),
                )
            }
        }
}
