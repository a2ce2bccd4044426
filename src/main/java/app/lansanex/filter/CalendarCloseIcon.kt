/*
 * Composable that draws the calendar-close drawable through the shared IconWithLabel helper,
 * passing only the drawable.
 */
package app.lansanex.filter

import androidx.compose.runtime.Composable
import app.util3.AppHelpers.IconWithLabel
import cyvinia.menstruationtracker.fertilityapp.R

@Composable
fun CalendarCloseIcon() {
    IconWithLabel(
        R.drawable.ic_calendar_close
    )
}
