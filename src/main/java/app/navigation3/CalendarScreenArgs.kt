/*
 * Carries the calendar parameters and the rectangle the screen expands from; either may be null.
 */
package app.navigation3

import calendar3.CalendarScreenParams
import app.transition.RectNavArg

data class CalendarScreenArgs(
    val calendarScreenParams: CalendarScreenParams?,
    val expandOrigin: RectNavArg?,
) {
    override fun toString(): String =
        "NavArgs(calendarScreenParams=$calendarScreenParams, expandOrigin=$expandOrigin)"
}
