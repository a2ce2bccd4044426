/*
 * After layout, finds the first day flagged as today, maps its index onto a seven-column grid and
 * passes that cell's bounds, in root coordinates, to the callback. When no day is flagged, nothing
 * is reported.
 */
package app.calendar4

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import app.calendar3.CalendarDay
import kotlin.math.floor

class DayPositionLambda(
    private val horizontalPaddingPx: Float,
    private val days: List<CalendarDay>,
    private val rowHeight: Float,
    private val verticalPaddingPx: Int,
    private val yieldCallback: (Rect) -> Unit,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val bounds = coordinates.boundsInRoot()
        val windowWidth = coordinates.size.width.toFloat()
        val cellWidth = (windowWidth - 2 * horizontalPaddingPx) / 7f
        val todayIndex =
            days.indexOfFirst { it.isToday }.takeIf { it != -1 }
        if (todayIndex != null) {
            // Example: index 9 with cell width 100 and row height 50 gives row 1 and column 2, so
            // the cell's left is 200 and its top is 50, each measured past the padding.
            val row = floor(todayIndex / 7f).toInt()
            val top = bounds.top + row * rowHeight + verticalPaddingPx
            val col = todayIndex % 7
            val left = bounds.left + horizontalPaddingPx + col * cellWidth
            val rect = Rect(
                left = left,
                top = top,
                right = left + cellWidth,
                bottom = top + rowHeight,
            )
            yieldCallback(rect)
        }
    }
}
