/*
 * Builds the picker's calendar months around a selected date and finds where the current month
 * sits.
 */
package app.datepicker

import app.calendar3.CalendarData
import app.user.CalendarParams
import java.time.LocalDate

suspend fun loadMonths(date: LocalDate, viewModel: DatePickerViewModel): CalendarData {
    val normalizedDate = LocalDate.now()
    val calendarParams = CalendarParams(
        selectedDate = date,
        minDate = viewModel.args.minDate,
        maxDate = viewModel.args.maxDate,
    )

    val generatedDays = viewModel.generateMonths(calendarParams)
    // todayIndex is the position of the month holding today's date, or -1 when today falls outside
    // the generated months.
    val index = generatedDays.indexOfFirst { month ->
        month.month == normalizedDate.month && month.year == normalizedDate.year
    }

    return CalendarData(
        months = generatedDays,
        todayIndex = index,
    )
}
