/*
 * Stores everything calendarModeTransition needs and replays the call as a composable lambda.
 * Unlike CalendarStateContent, it passes a fixed spacing float, so the value never changes after
 * construction.
 */
package app.calendar4

import androidx.compose.runtime.Composable
import app.calendar3.CalendarData
import app.calendar3.CalendarDay
import app.calendar3.MonthData
import calendar2.ScrollStateHolder
import java.time.LocalDate
import j0.r_2

class CalendarPanelContent(
    val isEnabled: Boolean,
    val isSelected: Boolean,
    val isReadOnly: Boolean,
    val theme: ScrollStateHolder,
    val offsetX: Float,
    val offsetY: Float,
    val modifier: r_2,
    val calendarState: CalendarData,
    val spacing: Float,
    val onDateClick: (LocalDate) -> Unit,
    val onMonthChange: (MonthData) -> Unit,
    val onDismiss: () -> Unit,
    val dayContent: (CalendarDay) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // spacing fills the slot where CalendarStateContent passes the current value of its
        // animated fraction.
        calendarModeTransition(isEnabled, isSelected, isReadOnly, theme, offsetX, offsetY, modifier, calendarState, spacing, onDateClick, onMonthChange, onDismiss, dayContent)
    }
}
