/*
 * Composable lambda that lays out a calendar column with vertical padding. It builds a
 * DayClickLambda from the stored calendar state and date-click callback, then hands it to
 * calendarColumn as content, together with the modifier and colors.
 */
package app.calendar4

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import app.calendar3.CalendarData
import app.calendar.draw.calendarColumn
import app.layout2.DayClickLambda
import app.pills.ui.ItemState
import java.time.LocalDate
import j0.r_2

class CalendarFieldContent(
    val topPadding: Float,
    val bottomPadding: Float,
    val modifier: r_2,
    val colors: ItemState,
    val calendarState: CalendarData,
    val onDateClick: (LocalDate) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only top and bottom padding are set; the raw floats are wrapped directly as Dp.
        val paddingValues = PaddingValues(top = Dp(topPadding), bottom = Dp(bottomPadding))
        // Keyed on calendarState and onDateClick, so the same DayClickLambda is reused across
        // recompositions until either of them changes.
        val dayClick = remember(calendarState, onDateClick) { DayClickLambda(calendarState, 1.0f, onDateClick, 6) }
        calendarColumn(modifier, colors, paddingValues, content = dayClick)
    }
}
