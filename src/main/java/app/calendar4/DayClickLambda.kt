/*
 * Turns a tap offset into a day of a seven-column grid. Taps in the side padding are ignored. The
 * day in the hit cell goes to onDayClick when it is allowed, and any other tap, including one past
 * the end of the list, falls back to onMonthClick.
 */
package app.calendar4

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import app.calendar3.CalendarDay
import java.time.LocalDate
import java.time.Month
import kotlin.math.floor

class DayClickLambda(
    private val horizontalPaddingPx: Float,
    private val size: PointerInputScope,
    private val rowHeight: Float,
    private val days: List<CalendarDay>,
    private val onDayClick: (LocalDate) -> Unit,
    private val onMonthClick: (() -> Unit)?,
    private val weekStart: Month,
    private val interactiveOverlay: Boolean,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        val windowWidth = size.size.width.toFloat()
        val horizontalPadding = horizontalPaddingPx

        // A tap on the left or right padding strip does nothing, not even the fallback.
        if (offset.x !in horizontalPadding..(windowWidth - horizontalPadding)) {
            return
        }

        // Example: a width of 720 and padding of 10 give cells 100 wide, so x = 255 lands in
        // column 2.
        val col =
            floor((offset.x - horizontalPadding) / ((size.size.width - horizontalPadding * 2) / 7)).toInt()

        val row = floor(offset.y / rowHeight).toInt()

        val index = row * 7 + col

        // Days outside the shown month only count when the overlay is interactive
        val day =
            days.getOrNull(index)
                ?.takeIf { (it.date.month == weekStart || interactiveOverlay) && it.isClickable }

        if (day != null) {
            onDayClick(day.date)
        } else {
            onMonthClick?.invoke()
        }
    }
}
