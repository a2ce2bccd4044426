/*
 * Lays out the calendar screen's top bar purely from the caller's arguments and callbacks, holding
 * no state of its own. Because the spotting flag is read as a State during composition, the bar
 * recomposes and greys out its buttons as soon as that flag flips.
 */
package calendartoolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.calendar3.CalendarLayout
import app.calendar4.dayOfWeekHeader
import java.time.DayOfWeek
import app.calendar.widget.CalendarIconContent

/**
 * The calendar's top bar: close, then (answering only when [enabled] and no spotting question
 * shows) the periods' edit when [editable], today's month, the month/year layout switch, the calendar
 * settings and the info article; under it the weekday names in the month layout.
 */
@Composable
fun CalendarToolbar(
    calendarMode: CalendarLayout,
    firstDayOfWeek: DayOfWeek,
    editable: Boolean,
    enabled: Boolean,
    isSpottingActive: State<Boolean>,
    onLayoutSwitch: (Any?) -> Unit,
    onSettings: () -> Unit,
    onClose: () -> Unit,
    onToday: () -> Unit,
    onInfo: () -> Unit,
    onEdit: () -> Unit,
    modifier: Modifier,
) {
    // Computed once per composition and shared by every button except close, which has no enabled
    // argument and so always lets the user leave.
    val active = enabled && !isSpottingActive.value
    Column(modifier.background(MaterialTheme.colorScheme.background)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The test tags on close, today, layout and info let UI tests find these buttons; edit
            // and settings have none.
            IconButton(onClose, Modifier.testTag("close")) { Icon(Icons.Default.Close, null) }
            Spacer(Modifier.weight(1f))
            // When not editable the edit button is left out entirely rather than disabled, so the
            // buttons after it move along the row.
            if (editable) IconButton(onEdit, enabled = active) { Icon(Icons.Default.Edit, null) }
            IconButton(onToday, Modifier.testTag("today"), enabled = active) { Icon(Icons.Default.DateRange, null) }
            // The switch callback takes an argument, but this button always passes null.
            IconButton({ onLayoutSwitch(null) }, Modifier.testTag("layout"), enabled = active) { Icon(Icons.AutoMirrored.Filled.List, null) }
            // Unlike the other buttons, this one draws CalendarIconContent instead of a material
            // icon.
            IconButton(onSettings, enabled = active) { CalendarIconContent() }
            IconButton(onInfo, Modifier.testTag("info"), enabled = active) { Icon(Icons.Outlined.Info, null) }
        }
        // In any other layout the weekday row is left out, so the column ends right after the
        // buttons and firstDayOfWeek goes unused.
        if (calendarMode.isMonthLayout) dayOfWeekHeader(firstDayOfWeek)
    }
}
