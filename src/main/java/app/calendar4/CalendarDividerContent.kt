package app.calendar4

import androidx.compose.runtime.Composable

/**
 * Composable lambda that draws a divider with the captured thickness.
 */
class CalendarDividerContent(
    val thickness: Float
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        divider(thickness)
    }
}
