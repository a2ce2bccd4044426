/*
 * Composable lambda that calls calendarModeTransition with its stored arguments. In the float slot
 * after calendarState, it passes an animated fraction instead of CalendarPanelContent's fixed
 * spacing, so the transition can follow a changing value.
 */
package app.calendar4

import androidx.compose.runtime.Composable
import app.calendar3.CalendarData
import app.calendar3.CalendarDay
import app.calendar3.MonthData
import calendar2.ScrollStateHolder
import java.time.LocalDate
import j0.r_2
import X.t1_2

class CalendarStateContent(
    val isEnabled: Boolean,
    val isSelected: Boolean,
    val isReadOnly: Boolean,
    val theme: ScrollStateHolder,
    val offsetX: Float,
    val offsetY: Float,
    val modifier: r_2,
    val calendarState: CalendarData,
    val onDateClick: (LocalDate) -> Unit,
    val onMonthChange: (MonthData) -> Unit,
    val onDismiss: () -> Unit,
    val dayContent: (CalendarDay) -> Unit,
    val animatedFraction: t1_2<Float>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The fraction's value is read inside invoke rather than in the constructor, so each
        // invocation passes its current value instead of one captured when the object was built.
        calendarModeTransition(isEnabled, isSelected, isReadOnly, theme, offsetX, offsetY, modifier, calendarState, animatedFraction.value, onDateClick, onMonthChange, onDismiss, dayContent)
    }
}
