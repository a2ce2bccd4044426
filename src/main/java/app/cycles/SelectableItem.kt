/*
 * A day of the week, possibly null, paired with whether it is selected.
 */
package app.cycles

import java.time.DayOfWeek

data class SelectableItem(val item: DayOfWeek?, val isSelected: Boolean)
