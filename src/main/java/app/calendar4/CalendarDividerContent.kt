/*
 * A composable lambda that draws a Material 3 horizontal divider, reading the stored thickness as
 * dp.
 */
package app.calendar4

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

class CalendarDividerContent(
    val thickness: Float
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        HorizontalDivider(thickness = thickness.dp)
    }
}
