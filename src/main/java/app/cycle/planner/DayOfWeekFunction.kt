/*
 * Two day-of-week helpers: the next day, which wraps from Sunday to Monday, and the narrow name in
 * the default locale.
 */
package app.cycle.planner

import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

val NEXT_DAY: (DayOfWeek) -> DayOfWeek = { it.plus(1L) }
val NARROW_NAME: (DayOfWeek) -> String = {
    it.getDisplayName(TextStyle.NARROW, Locale.getDefault())
}
