/*
 * Defines a bundle of drawing options for day-cell indicators, with a default for every field, and
 * the enum that picks which side of a cell the symptom indicators go on; MonthTransitionContent
 * hands instances down through LocalIndicatorStyle.
 */
package app.calendar4

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * A plain class rather than a data class, so two instances with equal values are not equal and
 * have no copy function; the sizes are bare Floats, and only color carries a unit (sp).
 */
class IndicatorStyle(
    val showIcons: Boolean = false,
    val showDots: Boolean = true,
    val showBadges: Boolean = true,
    val showLabels: Boolean = true,
    val showOutline: Boolean = true,
    val animate: Boolean = true,
    val showHighlight: Boolean = false,
    val showLegend: Boolean = false,
    val symptomsIndicatorsDrawingSide: DrawingSide = DrawingSide.Bottom,
    val spacing: Float = 12f,
    val color: TextUnit = 22.sp,
    val topPadding: Float = 70f,
    val startPadding: Float = 28f,
    val endPadding: Float = 14f,
    val innerSpacing: Float = 4f,
    val outerSpacing: Float = 20f,
    val cornerRadius: Float = 6f,
    val strokeWidth: Float = 4f,
    val dotSize: Float = 5f,
    val radius: Float = 8f,
    val elevation: Float = 3.5f
)

/** Which side of a day cell the symptom indicators are drawn on. */
enum class DrawingSide { Top, Bottom }
