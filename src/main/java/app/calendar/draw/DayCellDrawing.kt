package app.calendar.draw

import android.graphics.Paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import app.calendar3.CalendarDay
import app.calendar4.CalendarDayColors
import app.calendar4.CalendarPaints
import app.calendar4.CalendarStrings
import app.calendar4.IndicatorStyle
import app.calendar4.MarkerType
import app.cycle.model.CycleDayType
import app.theme.AppColors
import app.theme.AppTheme

/**
 * Draws one day of the month grid into the cell the scope is inset to: the day's number in the
 * paint of its phase (another month, pregnancy, period, fertile window, ovulation, delay, today),
 * a filled circle behind the selected day and an outline around today.
 */
fun drawDayCell(
    drawScope: DrawScope,
    day: CalendarDay,
    isStart: Boolean,
    isEnd: Boolean,
    rangeCornerRadius: Float,
    isSelected: Boolean,
    isDimmed: Boolean,
    indicatorStyle: IndicatorStyle,
    colors: AppColors,
    rangeStyle: CalendarPaints,
    markerStyle: CalendarStrings,
    textStyle: CalendarDayColors,
) = with(drawScope) {
    val radius = size.minDimension / 2f - 2.dp.toPx()
    if (isSelected) drawCircle(Color(colors.selectedTile.toULong()), radius)
    if (day.isToday && indicatorStyle.showOutline) {
        drawCircle(Color(rangeStyle.todayPaint.color), radius, style = Stroke(1.dp.toPx()))
    }
    // CalendarPaintFactory hands its paints over in another order than CalendarPaints names them, and
    // makes no day paint in the period or fertile colour: those days take the default paint in their colour.
    val paint: Paint = when {
        isDimmed -> rangeStyle.anotherMonthPaint
        day.isPregnantOrDelayed() ->
            rangeStyle.defaultPaint.inColour(if (isSelected) AppTheme.pregnancySelectedColor else AppTheme.pregnancyColor)
        else -> when (day.cycleDay?.phase) {
            CycleDayType.Menstruation, CycleDayType.FakeMenstruation -> rangeStyle.defaultPaint.inColour(AppTheme.menstruationColor)
            CycleDayType.FertilityBeforeOvu, CycleDayType.FertilityAfterOvu -> rangeStyle.defaultPaint.inColour(AppTheme.fertilityColor)
            CycleDayType.Ovulation -> rangeStyle.ovulationPaint
            CycleDayType.Delay -> rangeStyle.delayPaint
            else -> if (day.isToday) rangeStyle.todayPaint else rangeStyle.defaultPaint
        }
    }
    // The paints are centred, so the baseline sits half the text height below the middle.
    val baseline = center.y - (paint.descent() + paint.ascent()) / 2f
    drawContext.canvas.nativeCanvas.drawText(day.title, center.x, baseline, paint)
    if (day.isToday) {
        drawContext.canvas.nativeCanvas.drawText(
            markerStyle.todayTitle, center.x, size.height - rangeStyle.todayBottomLabelPaint.descent(),
            rangeStyle.todayBottomLabelPaint
        )
    }
}

/** A copy of this paint in [colour]; the paints of CalendarPaints are shared, so none is changed. */
private fun Paint.inColour(colour: Color) = Paint(this).apply { color = colour.toArgb() }

/**
 * Draws the line that opens or closes a pregnancy in the grid, from [start] to [end], with the
 * start or end title in its middle.
 */
fun drawPregnancyDivider(
    drawScope: DrawScope,
    start: Offset,
    end: Offset,
    type: MarkerType,
    strings: CalendarStrings,
    paints: CalendarPaints,
) = with(drawScope) {
    val paint = paints.pregnancyDividerTextPaint
    drawLine(Color(paints.pregnancyPaint.color), start, end, strokeWidth = 1.dp.toPx())
    val title = if (type == MarkerType.PregnancyStart) strings.pregnancyStartTitle else strings.pregnancyEndTitle
    drawContext.canvas.nativeCanvas.drawText(title, (start.x + end.x) / 2f, start.y - paint.descent(), paint)
}
