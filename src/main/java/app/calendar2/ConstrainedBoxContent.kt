/*
 * Fills a constraints-aware header box with three overlapping slots aligned start, center and end.
 * The start row always shows the settings icon, which calls onSettings when tapped, and appends
 * headerContent only when showSettings is true. The centered month picker is capped by the box's
 * maxWidth. The end row shows exactly one of the composable slots according to showSettings and
 * showSummary, so headerContent appears at the start or at the end, never both.
 */
package app.calendar2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.calendar3.CalendarLayout
import app.calendarview.MonthPicker
import app.calendarview.loadPainter
import app.shape.IconShapes
import app.util3.AppHelpers
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate

class ConstrainedBoxContent(
    val viewModel: CalendarLayout,
    val onDateSelected: (LocalDate?) -> Unit,
    val onSettings: () -> Unit,
    val showSettings: Boolean,
    val headerContent: @Composable RowScope.() -> Unit,
    val monthContent: @Composable RowScope.() -> Unit,
    val showSummary: Boolean,
    val fallbackContent: @Composable RowScope.() -> Unit,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // with(scope) brings maxWidth and the box align modifier into reach for the children
        // below.
        with(scope) {
            Row(
                modifier = Modifier.align(Alignment.CenterStart),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Padding comes after clip and clickable, so the whole 34dp square is the touch
                // target while the icon draws inside a 5dp inset.
                AppHelpers.IconImage(
                    loadPainter(R.drawable.ic_calendar_settings),
                    Modifier
                        .requiredSize(34.dp)
                        .clip(IconShapes.IconShape)
                        .clickable(onClick = onSettings)
                        .padding(5.dp),
                    null
                )
                if (showSettings) {
                    Spacer(Modifier.width(10.dp))
                    headerContent()
                }
            }
            // Month picker takes at most 45% of the available width
            MonthPicker(
                viewModel,
                onDateSelected,
                Modifier
                    .height(36.dp)
                    .widthIn(max = maxWidth * 0.45f)
                    .align(Alignment.Center)
            )
            Row(
                modifier = Modifier.align(Alignment.CenterEnd),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Example: showSettings false and showSummary true shows fallbackContent; both
                // false shows headerContent here, since the start row skipped it.
                if (showSettings) {
                    monthContent()
                } else if (showSummary) {
                    fallbackContent()
                } else {
                    headerContent()
                }
            }
        }
    }
}
