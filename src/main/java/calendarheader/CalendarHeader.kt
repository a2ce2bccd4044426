/*
 * Draws the header over the calendar's sheet, switching on whether the layout is in editing. In
 * editing it shows a cancel and save row; otherwise it shows the cycle-day line and the edit
 * action. Every control is disabled while the spotting question is active.
 */
package calendarheader

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.calendar3.CalendarLayout
import app.cycle.model.CycleDay
import cyvinia.menstruationtracker.fertilityapp.R

/**
 * The bar over the calendar's sheet. While editing: cancel and save (a short loader while
 * [headerState] is true). Otherwise: the shown day's cycle day, whose tap opens the day's log, and
 * "Edit periods" when [editable]. Nothing answers while the spotting question shows.
 */
@Composable
fun CalendarHeader(
    calendarMode: CalendarLayout,
    editable: Boolean,
    isSpottingActive: State<Boolean>,
    cycleDay: CycleDay?,
    headerState: State<Boolean?>,
    onEdit: () -> Unit,
    onSave: () -> Unit,
    onCancel: () -> Unit,
    onOpenDay: () -> Unit,
    modifier: Modifier,
) {
    // Both inputs are State objects, so a change to the spotting flag or the save state recomposes
    // the header.
    val active = !isSpottingActive.value
    Column(modifier.background(MaterialTheme.colorScheme.surface).padding(8.dp)) {
        if (calendarMode.isEditingState) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onCancel, Modifier.weight(1f), enabled = active) { Text(stringResource(R.string.common_cancel)) }
                // Only true shows the loader. Null (before any save) and false both show the save
                // button.
                if (headerState.value == true) CircularProgressIndicator(Modifier.weight(1f))
                else TextButton(onSave, Modifier.weight(1f).testTag("save"), enabled = active) { Text(stringResource(R.string.common_save)) }
            }
        } else {
            cycleDay?.let {
                // cycleIndex counts from zero, so index 0 is shown as day 1. The clickable is
                // turned off while spotting is active.
                Text(stringResource(R.string.cycle_day, it.cycleIndex + 1), Modifier.fillMaxWidth().clickable(active, onClick = onOpenDay).padding(8.dp))
            }
            // When editable is false, the edit action is not drawn at all rather than shown
            // disabled.
            if (editable) TextButton(onEdit, Modifier.fillMaxWidth(), enabled = active) { Text(stringResource(R.string.edit_periods_action)) }
        }
    }
}
