/*
 * Carries four title strings, for ovulation, today, and pregnancy start and end, plus fourteen
 * painters that may each be null, all as plain read-only properties.
 */
package app.calendar4

import androidx.compose.ui.graphics.painter.Painter

class CalendarStrings(
    val ovulationTitle: String,
    val todayTitle: String,
    val pregnancyStartTitle: String,
    val pregnancyEndTitle: String,
    val painter1: Painter?,
    val painter2: Painter?,
    val painter3: Painter?,
    val painter4: Painter?,
    val painter5: Painter?,
    val painter6: Painter?,
    val painter7: Painter?,
    val painter8: Painter?,
    val painter9: Painter?,
    val painter10: Painter?,
    val painter11: Painter?,
    val painter12: Painter?,
    val painter13: Painter?,
    val painter14: Painter?,
)
