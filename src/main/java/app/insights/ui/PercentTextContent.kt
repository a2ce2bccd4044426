/*
 * Draws one of two contents chosen by mode: for mode 0 a plus icon centred in a square box, for
 * every other mode the percent value as a bold whole number followed by a smaller percent sign.
 * Both layouts read the same percent argument in different ways.
 */
package app.insights.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cyvinia.menstruationtracker.fertilityapp.R

@Composable
fun PercentTextContent(mode: Int, percent: Float) {
    when (mode) {
        // Here percent is used directly as the box side in dp, so 48 gives a 48dp square around
        // the 24dp icon.
        0 -> Box(Modifier.size(percent.dp, percent.dp)) {
            // A null contentDescription makes accessibility services treat the icon as decorative.
            Icon(
                painter = painterResource(R.drawable.ic_plus),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
            )
        }
        else -> Row(Modifier.padding(start = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Here percent is read as a fraction: 0.456 times 100 is 45.6, and toInt truncates
            // toward zero to 45, never rounding up.
            Text(
                text = "%d".format((percent * 100).toInt()),
                modifier = Modifier.alignByBaseline(),
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                style = MaterialTheme.typography.displayMedium,
            )
            // Both texts align by baseline, so the smaller percent sign sits on the big number's
            // baseline instead of being centred.
            Text("%", modifier = Modifier.alignByBaseline(), style = MaterialTheme.typography.headlineSmall)
        }
    }
}
