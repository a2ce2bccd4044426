/*
 * Shows a title, the current pair of values and two steppers, each moving its value to a neighbour
 * in its own list, with a continue button that calls onConfirm. The pair lives in state remembered
 * per data, so a new data resets both to its selected values. When isVisible turns false, an
 * effect hands the pair to onSelect and nothing is drawn.
 */
package app.ui.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.widgets.WheelPickerData
import cyvinia.menstruationtracker.fertilityapp.R

/**
 * Two values picked with steppers, each within its list of [data]. Confirm calls [onConfirm];
 * once [isVisible] turns false the picked values go to [onSelect].
 */
@Composable
fun WheelPicker(
    data: WheelPickerData,
    onSelect: (Int, Int) -> Unit,
    isVisible: Boolean,
    modifier: Modifier = Modifier,
    onConfirm: () -> Unit,
) {
    // Keyed on data, so any steps taken are dropped when a different data arrives.
    var first by remember(data) { mutableIntStateOf(data.firstSelected) }
    var second by remember(data) { mutableIntStateOf(data.secondSelected) }
    // Also runs on first composition, so a picker that starts hidden reports its initial pair at
    // once.
    LaunchedEffect(isVisible) { if (!isVisible) onSelect(first, second) }
    if (!isVisible) return
    Column(modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(data.title)
        Text(stringResource(R.string.week_and_day_number, first, second))
        Stepper(data.firstValues, first) { first = it }
        Stepper(data.secondValues, second) { second = it }
        TextButton(onClick = onConfirm) { Text(stringResource(R.string.common_continue)) }
    }
}

@Composable
private fun Stepper(values: List<Int>, value: Int, onChange: (Int) -> Unit) {
    // A value not in the list gives -1: minus then does nothing and plus jumps to the first entry.
    val index = values.indexOf(value)
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // Stops at the ends: with values [1, 2, 3] at 1, minus does nothing.
        OutlinedButton(onClick = { if (index > 0) onChange(values[index - 1]) }) { Text("-") }
        OutlinedButton(onClick = { if (index < values.lastIndex) onChange(values[index + 1]) }) { Text("+") }
    }
}
