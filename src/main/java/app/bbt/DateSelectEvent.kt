/*
 * Symptoms event for picking a date; toString labels it OnDateSelect.
 */
package app.bbt

import java.time.LocalDate

// Date Select Event
data class DateSelectEvent(val date: LocalDate) : SymptomsEvent {
    override fun toString(): String = "OnDateSelect(date=$date)"
}
