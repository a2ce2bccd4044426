/*
 * Groups what one calendar widget day needs: cycle day, styles, button action and
 * fertility-prediction flag.
 */
package app.calendar5

import app.cycle.model.CycleDay

data class CycleDayWidgetInfo(
    val cycleDay: CycleDay?,
    val dayInfo: WidgetStyle,
    val buttonStyle: WidgetElement,
    val buttonVariant: CalendarAction,
    val isFertilityPredictionEnabled: Boolean
)
