/*
 * Wraps one call to calendarContent as a @Composable () -> Unit object: the constructor captures
 * all twelve arguments, and invoke passes them on unchanged.
 */
package app.calendar4

import androidx.compose.runtime.Composable
import app.calendar3.CalendarData
import app.calendar3.CalendarDay
import app.calendar3.MonthData
import calendar2.ScrollStateHolder
import java.time.LocalDate
import j0.r_2

class CalendarBarContent(
    val calendarState: CalendarData,
    val isEnabled: Boolean,
    val isSelected: Boolean,
    val isReadOnly: Boolean,
    val onDateClick: (LocalDate) -> Unit,
    val onDismiss: () -> Unit,
    val modifier: r_2,
    val onMonthChange: (MonthData) -> Unit,
    val dayContent: (CalendarDay) -> Unit,
    val theme: ScrollStateHolder,
    val topPadding: Float,
    val endPadding: Float
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // calendarContent takes these arguments by position in constructor order, so reordering
        // them would silently swap same-typed values such as the three Booleans.
        calendarContent(calendarState, isEnabled, isSelected, isReadOnly, onDateClick, onDismiss, modifier, onMonthChange, dayContent, theme, topPadding, endPadding)
    }
}
