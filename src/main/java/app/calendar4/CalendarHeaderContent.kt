/*
 * A composable lambda that forwards its stored calendar state, click callback, modifier, colors
 * and x/y offsets unchanged to calendarLayout each time it is invoked.
 */
package app.calendar4

import androidx.compose.runtime.Composable
import app.calendar3.CalendarData
import app.pills.ui.ItemState
import java.time.LocalDate
import j0.r_2

class CalendarHeaderContent(
    val calendarState: CalendarData,
    val onDateClick: (LocalDate) -> Unit,
    val modifier: r_2,
    val colors: ItemState,
    val offsetX: Float,
    val offsetY: Float
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        calendarLayout(calendarState, onDateClick, modifier, colors, offsetX, offsetY)
    }
}
