/*
 * Builds the calendar for the view model. It generates months from the pregnancy's start date and
 * the optional marked day, then finds which month holds today.
 */
package app.feature.calendar

import app.calendar3.CalendarData
import app.calendar3.CycleDayUiModel
import app.calendar3.MonthData
import app.calendar7.PregnancyParams
import java.time.LocalDate

class CurrentMonthIndexLoader(viewModel: CalendarViewModel, params: CycleDayUiModel?) {
    val params: CycleDayUiModel?
    val viewModel: CalendarViewModel

    init {
        this.viewModel = viewModel
        this.params = params
    }

    suspend fun load(): CalendarData {
        var today = LocalDate.now()
        // The non-null assertion throws if the conversion yields null.
        var start = this.viewModel.pregnancy.pregnancy.startedAt.toLocalDate()!!
        val months =
            this.viewModel.generateCalendarMonths.withDispatcher(
                PregnancyParams(
                    start,
                    this.params
                )
            ) as List<MonthData>
        // Index of the month containing today, or -1 if none does
        return CalendarData(months, months.indexOfFirst { obj: MonthData -> obj.month == today.month && obj.year == today.year })
    }
}
