/*
 * Draws the calendar settings drawable as a fixed 24 dp icon through the shared DrawableIcon
 * helper.
 */
package app.calendar.widget

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cyvinia.menstruationtracker.fertilityapp.R
import app.ui.DrawableIcon

@Composable
internal fun CalendarIconContent() {
    // The size is fixed here; callers can't pass a modifier.
    DrawableIcon(R.drawable.ic_calendar_settings, Modifier.size(24.dp))
}
