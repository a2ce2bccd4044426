/*
 * Holds the selected date and the bounds that CalendarDaysUseCase widens to whole months.
 */
package app.user

import java.time.LocalDate

data class CalendarParams(
    val selectedDate: LocalDate,
    val minDate: LocalDate,
    val maxDate: LocalDate
) {
    override fun toString(): String =
        "Params(selectedDate=$selectedDate, minDate=$minDate, maxDate=$maxDate)"
}
