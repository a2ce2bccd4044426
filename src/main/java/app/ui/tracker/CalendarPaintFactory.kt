/*
 * Builds every android.graphics.Paint the calendar draws with, converting sp sizes to pixels
 * through the given Density. Most paints are copies of one of a few roots (the centred base paint,
 * the right-aligned small label paint, or the today paint) and then override color, typeface,
 * alignment or size. An attribute set in a root's block therefore reaches every copy made from it
 * unless that copy overrides it. Colors come from the ColorScheme, the raw contourColor argument,
 * or fixed AppTheme values.
 */
package app.ui.tracker

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.calendar4.CalendarPaints
import app.calendar4.CalendarTypefaces
import app.theme.AppTheme

/**
 * Builds the [CalendarPaints] used to draw the calendar.
 */
object CalendarPaintFactory {

    /**
     * Suppressed because the method takes eleven parameters.
     */
    @Suppress("LongParameterList")
    fun createPaints(
        colors: ColorScheme,
        density: Density,
        mainTextSize: TextUnit,
        bigTextSize: TextUnit,
        smallTextSize: TextUnit,
        defaultTypeface: Typeface,
        todayTypeface: Typeface,
        labelTypeface: Typeface,
        bottomLabelTypeface: Typeface,
        contourColor: Int,
        ovulationTypeface: Typeface
    ): CalendarPaints {
        val basePaint = Paint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            // with(density) makes toPx available; for example, 14.sp at density 2 and font scale 1
            // gives 28px.
            textSize = with(density) { mainTextSize.toPx() }
            color = colors.onSurface.toArgb()
            typeface = defaultTypeface
        }

        // Copies basePaint's size, alignment and typeface, and changes only the color.
        val defaultPaint = Paint(basePaint).apply {
            color = AppTheme.otherMonthColor.toArgb()
        }

        val rightAlignPaint = Paint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.RIGHT
            textSize = with(density) { smallTextSize.toPx() }
            color = colors.onSurface.toArgb()
            typeface = labelTypeface
        }

        // todayPaint is itself a root: pregnancyPaint, pregnancyTodayPaint and contourPaint are
        // copied from it.
        val todayPaint = Paint(basePaint).apply {
            color = AppTheme.todayColor.toArgb()
            typeface = todayTypeface
        }

        val bottomLabelPaint = Paint(basePaint).apply {
            // Uses a fixed 12.sp and ignores the text sizes passed in.
            textSize = with(density) { 12.sp.toPx() }
            typeface = bottomLabelTypeface
        }

        val bottomLabelColorPaint = Paint(bottomLabelPaint).apply {
            color = AppTheme.bottomLabelColor.toArgb()
        }

        val pregnancyPaint = Paint(todayPaint).apply {
            color = AppTheme.pregnancyColor.toArgb()
        }

        val pregnancyTodayPaint = Paint(todayPaint).apply {
            color = AppTheme.pregnancySelectedColor.toArgb()
        }

        val contourPaint = Paint(todayPaint).apply {
            color = contourColor
            typeface = ovulationTypeface
            // Uses the big text size and the caller's ARGB contourColor instead of a theme color.
            textSize = with(density) { bigTextSize.toPx() }
        }

        // An unmodified copy, so it is a separate object from basePaint.
        val labelPaint = Paint(basePaint)

        val labelPregnancyPaint = Paint(rightAlignPaint).apply {
            color = AppTheme.pregnancyColor.toArgb()
        }

        val menstruationLabelPaint = Paint(rightAlignPaint).apply {
            color = AppTheme.menstruationColor.toArgb()
        }

        val fertilityLabelPaint = Paint(rightAlignPaint).apply {
            color = AppTheme.fertilityColor.toArgb()
        }

        val bottomTextDayIndicatorPaint2 = Paint(rightAlignPaint).apply {
            color = AppTheme.bottomLabelColor.toArgb()
        }

        // divider then serves as the root for todayDot.
        val divider = Paint(basePaint).apply {
            color = AppTheme.bottomLabelColor.toArgb()
        }

        val todayDot = Paint(divider).apply {
            typeface = CalendarTypefaces.small
        }

        val todayLabelPaint = Paint(basePaint).apply {
            color = AppTheme.todayColor.toArgb()
        }

        // Starts from the right-aligned root but switches to left alignment.
        val todayTextDayIndicatorPaint2 = Paint(rightAlignPaint).apply {
            textAlign = Paint.Align.LEFT
            typeface = CalendarTypefaces.defaultCompat
            color = AppTheme.todayColor.toArgb()
        }

        val calendarWeekPaint = Paint(rightAlignPaint).apply {
            textAlign = Paint.Align.LEFT
            // Takes one sp off the small size; for example, 12.sp at density 2 gives 24 − 2 =
            // 22px.
            textSize = with(density) { smallTextSize.toPx() - 1.sp.toPx() }
            typeface = CalendarTypefaces.week
        }

        // Built from a fresh Paint rather than a copy, so it sets antialiasing itself.
        val calendarTaskTextPaint = Paint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            color = AppTheme.userTaskColor.toArgb()
            textSize = with(density) { 10.sp.toPx() }
            typeface = CalendarTypefaces.small
        }

        // Arguments are positional, so their order must match the CalendarPaints constructor.
        return CalendarPaints(
            basePaint,
            defaultPaint,
            todayPaint,
            todayDot,
            divider,
            todayLabelPaint,
            pregnancyPaint,
            pregnancyTodayPaint,
            contourPaint,
            labelPaint,
            rightAlignPaint,
            labelPregnancyPaint,
            menstruationLabelPaint,
            fertilityLabelPaint,
            bottomLabelPaint,
            bottomLabelColorPaint,
            bottomTextDayIndicatorPaint2,
            todayTextDayIndicatorPaint2,
            calendarWeekPaint,
            calendarTaskTextPaint
        )
    }
}
