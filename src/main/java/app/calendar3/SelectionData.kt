/*
 * Holds the currently selected date, or null when none is selected.
 */
package app.calendar3

import java.time.LocalDate

data class SelectionData(
    val selectedDate: LocalDate?
)
