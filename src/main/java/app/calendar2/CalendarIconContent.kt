/*
 * Shows the calendar settings drawable as an icon image, loaded through PainterResources.
 */
package app.calendar2

import androidx.compose.runtime.Composable
import app.resources.PainterResources
import app.util2.IconImage
import cyvinia.menstruationtracker.fertilityapp.R

@Composable
fun CalendarIconContent() = IconImage(
    PainterResources.painter(R.drawable.ic_calendar_settings)
)
