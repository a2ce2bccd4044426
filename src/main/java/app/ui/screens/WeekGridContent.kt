/*
 * Draws a placeholder week grid inside a BoxWithConstraints. Each row holds circular 30 dp spots
 * filled with PlaceholderColor: seven per row, except the last row, which holds columns spots.
 * Each cell is a seventh of the available width, so the spots line up with a seven-day layout.
 * Rows are 16 dp apart and centred horizontally.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.PlaceholderColor

internal class WeekGridContent(
    private val rows: Int,
    private val columns: Int,
) : @Composable BoxWithConstraintsScope.() -> Unit {
    @Composable
    override fun invoke(receiver: BoxWithConstraintsScope) {
        // Example: at 350 dp max width each cell is 50 dp, which leaves 10 dp on each side of a 30
        // dp spot.
        val cellW = receiver.maxWidth / 7
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With rows 5 and columns 3, four rows of seven and then one of three give 31 spots.
            // If rows is 0 or less, nothing is drawn.
            for (row in 1..rows) {
                // The last row only holds the remaining days.
                val cols = if (row == rows) columns else 7
                Row(Modifier.fillMaxWidth()) {
                    for (col in 1..cols) {
                        Box(Modifier.width(cellW)) {
                            Spacer(
                                Modifier
                                    .height(30.dp)
                                    .width(30.dp)
                                    .background(PlaceholderColor, CircleShape)
                                    .align(Alignment.Center)
                            )
                        }
                    }
                }
            }
        }
    }
}
