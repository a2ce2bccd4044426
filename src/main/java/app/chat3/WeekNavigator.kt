package app.chat3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.uicomponents.StepperClickAction

/**
 * The pregnancy details screen's week stepper. No source holds its body, so it is the plainest one
 * over what its callers pass: the week's fruit card (title and text) and the selected week between
 * a step back and a step forward, which stay within [weekRange].
 */
@Composable
fun WeekNavigator(
    selectedWeek: Int,
    weekRange: IntRange,
    onSelectedWeekSet: (Int) -> Unit,
    title: String,
    text: String,
    modifier: Modifier,
) {
    Column(modifier.background(Color.White).padding(16.dp)) {
        Text(title, fontWeight = FontWeight.SemiBold)
        Text(text)
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = StepperClickAction(selectedWeek, weekRange, onSelectedWeekSet, 0)) { Text("<") }
            Text(selectedWeek.toString())
            TextButton(onClick = StepperClickAction(selectedWeek, weekRange, onSelectedWeekSet, 1)) { Text(">") }
        }
    }
}
