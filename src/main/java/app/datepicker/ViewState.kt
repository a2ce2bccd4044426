/*
 * Date picker screen state: generated months, calendar settings and whether the selection changed.
 */
package app.datepicker

import app.calendar3.CalendarConfig
import app.calendar3.CalendarData

data class ViewState(
    val calendarData: CalendarData,
    val calendarConfig: CalendarConfig,
    val hasDraft: Boolean,
) {
    companion object {
        /**
         * Placeholder before months load: no months, todayIndex 0.
         */
        val DEFAULT = ViewState(
            calendarData = CalendarData(emptyList(), todayIndex = 0),
            calendarConfig = CalendarConfig.DEFAULT,
            hasDraft = false,
        )
    }
}
