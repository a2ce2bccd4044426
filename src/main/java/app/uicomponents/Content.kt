/*
 * Holds loaded screen data: selected week, week range, per-week items and units.
 */
package app.uicomponents

import app.model2.TemperatureUnit
import model.PregnancyWeekItem

data class Content(
    val selectedWeek: Int,
    val range: IntRange,
    val weekInfos: List<PregnancyWeekItem>,
    val units: TemperatureUnit,
)
