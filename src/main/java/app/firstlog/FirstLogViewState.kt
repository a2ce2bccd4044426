/*
 * Holds what the first-log screen shows: calendar data and config, the isIdkChecked flag and
 * whether continuing is allowed.
 */
package app.firstlog

import app.calendar3.CalendarConfig
import app.calendar3.CalendarData

internal data class FirstLogViewState(
    val calendarData: CalendarData,
    val isIdkChecked: Boolean,
    val canContinue: Boolean,
    val calendarConfig: CalendarConfig
) {
    companion object {
        /**
         * Starting state with empty calendar data, nothing checked and continuing disabled.
         */
        val DEFAULT = FirstLogViewState(
            calendarData = CalendarData(emptyList(), 0, 0),
            isIdkChecked = false,
            canContinue = false,
            calendarConfig = CalendarConfig.DEFAULT
        )
    }
}
