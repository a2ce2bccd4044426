/*
 * Draws a single legend entry as a row, so a caller builds a legend by calling it once for each
 * colour and label.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A legend entry: a dot of [color] before its [text]. */
@Composable
fun IconComposable(text: String, color: Color) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The 12dp dot is drawn with background and CircleShape, so it needs no drawable and takes
        // any colour.
        Box(Modifier.size(12.dp).background(color, CircleShape))
        // The 8dp start padding separates the label from the dot and moves to the other side in
        // right-to-left layouts.
        Text(text, Modifier.padding(start = 8.dp), style = MaterialTheme.typography.labelMedium)
    }
}
