/*
 * Paints a month grid in a DrawScope, seven days per row, left to right from the side padding,
 * each row rowSpacing lower. Before the cell whose position matches an unpinned marker's index, a
 * full-width divider is drawn and later cells shift down. Cells outside the visible month are
 * drawn dimmed only when the indicator style enables highlights; otherwise their slot stays blank.
 */
package app.calendar4

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.inset
import androidx.compose.ui.unit.dp
import app.calendar3.MonthData
import app.calendar3.SelectionData
import androidx.compose.ui.geometry.Offset
import app.calendar.draw.drawDayCell
import app.calendar.draw.drawPregnancyDivider
import app.theme.AppColors

/**
 * Draws the month's day cells row by row, with a divider row before each marked day.
 */
class DrawCalendarGrid(
    val padding: Float,
    val visibleMonth: MonthData,
    val rowSpacing: Float,
    val highlights: List<CalendarDayMarker>?,
    val dayStyle: IndicatorStyle,
    val markerStyle: CalendarStrings,
    val rangeStyle: CalendarPaints,
    val showStart: Boolean,
    val showEnd: Boolean,
    val cornerRadius: Float,
    val selection: SelectionData,
    val colors: AppColors,
    val textStyle: CalendarDayColors
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Splits the width inside the side padding into seven columns; for example, width 380 and
        // padding 8 give (380 - 16) / 7 = 52.
        val dayWidth = (drawScope.size.width - 2 * padding) / 7
        var y = 0f
        var x = padding
        var dayIndex = 0

        visibleMonth.days.forEach { calendarDay ->
            if (dayIndex % 7 == 0) {
                if (dayIndex != 0) y += rowSpacing
                x = padding
            }

            // Markers pinned to the week start never get a divider here; the filtered list is
            // rebuilt for every day.
            val pregnancyHighlights = highlights
                ?.filter { !it.pinnedToWeekStart }

            pregnancyHighlights?.forEach { h ->
                if (dayIndex == h.index && !h.pinnedToWeekStart) {
                    drawPregnancyDivider(
                        drawScope,
                        Offset(padding, y),
                        Offset(drawScope.size.width - padding, y),
                        h.type,
                        markerStyle, rangeStyle
                    )
                    // Moves this cell and all later cells down by 12 dp (converted to px)
                    // to leave room for the divider.
                    y += with(drawScope) { 12.dp.toPx() }
                }
            }
            val date = calendarDay.date
            val month = date.month

            // A skipped out-of-month cell still advances x and dayIndex below, so the remaining
            // days keep their columns.
            if (month == visibleMonth.month || dayStyle.showHighlight) {
                // inset takes distances from each edge, so this leaves a box dayWidth wide
                // starting at x; for example, width 380, x 60 and dayWidth 52 give right 268.
                val right = drawScope.size.width - x - dayWidth
                // The remaining box runs from y down to height minus rowSpacing... that is, it is
                // exactly rowSpacing tall.
                val bottom = drawScope.size.height - y - rowSpacing
                drawScope.inset(x, y, right, bottom) {
                    drawDayCell(
                        drawScope = drawScope,
                        day = calendarDay,
                        isStart = showStart,
                        isEnd = showEnd,
                        rangeCornerRadius = cornerRadius,
                        isSelected = date == selection?.selectedDate,
                        isDimmed = date.month != visibleMonth.month,
                        indicatorStyle = dayStyle,
                        colors = colors,
                        rangeStyle = rangeStyle,
                        markerStyle = markerStyle,
                        textStyle = textStyle
                    )
                }
            }

            x += dayWidth
            dayIndex++
        }
    }
}
