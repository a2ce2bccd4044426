/*
 * Logs a tap on a calendar day as one analytics event that combines the cycle and contraception
 * parameters for that date with whether it is today, in the past or in the future.
 */
package app.calendar6

import app.user.DailyTipDateRequest
import app.user.TypeOnlyParams
import java.time.LocalDate

private suspend fun HomeCalendarViewModel.logDayClick(selectedDate: LocalDate) {
    // The list is mutable so dradario params and day_state can be appended.
    val params = getCycleAnalyticsParams(DailyTipDateRequest(selectedDate)).toMutableList()
    params += getDradarioAnalyticsParams(TypeOnlyParams(false)).toList()
    val today = LocalDate.now()
    // The date is compared with the device's current date, so a tap on the current day logs
    // "today".
    val daySelectedState = when {
        selectedDate == today -> "today"
        selectedDate < today -> "past"
        else -> "future"
    }
    params.add("day_state" to daySelectedState)
    logEvent("hs__calendar_day__click", *params.toTypedArray())
}
