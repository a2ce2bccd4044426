/*
 * Navigation event that opens the calendar with the given parameters and an optional expand
 * origin.
 */
package app.navigation

import calendar3.CalendarScreenParams
import app.transition.RectNavArg as ExpandOrigin

data class OpenCalendar(
    val calendarParams: CalendarScreenParams,
    val expandOrigin: ExpandOrigin?,
) : NavigationEvent
