/*
 * Groups eight painters, one per day state, and exposes each constructor argument unchanged as a
 * read-only Painter property.
 */
package app.calendar4

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.painter.Painter as AsyncImageResult

/**
 * The parameter type AsyncImageResult is only an import alias for Painter, so the values pass
 * through with no conversion.
 */
class CalendarDayColors(
    default: AsyncImageResult,
    defaultToday: AsyncImageResult,
    future: AsyncImageResult,
    disabled: AsyncImageResult,
    menstruation: AsyncImageResult,
    pregnancy: AsyncImageResult,
    menstruationFuture: AsyncImageResult,
    selected: AsyncImageResult,
) {
    val defaultColor: Painter = default
    val todayColor: Painter = defaultToday
    val futureColor: Painter = future
    val disabledColor: Painter = disabled
    val menstruationColor: Painter = menstruation
    val pregnancyColor: Painter = pregnancy
    val menstruationFutureColor: Painter = menstruationFuture
    val selectedColor: Painter = selected
}
