/*
 * Holds what the symptoms calendar widget renders: weekday labels, weeks, the filter choices with
 * the chosen one, and two flags. Default starts with empty lists, fertility prediction on, no
 * Dradario effect and AnySymptomMatcher selected, even though that filter is not in its empty
 * filter list.
 */
package app.calendar

import app.calendar3.AnySymptomMatcher
import app.calendar3.EntryFilter

internal data class SymptomsCalendarWidgetViewState(
    val daysOfWeek: List<String>,
    val calendarWeeks: List<CalendarWeek>,
    val filterItems: List<EntryFilter>,
    val isFertilityPredictionEnabled: Boolean,
    val cycleAffectedByDradario: Boolean,
    val selectedFilter: EntryFilter,
) {
    companion object {
        val Default: SymptomsCalendarWidgetViewState = SymptomsCalendarWidgetViewState(
            calendarWeeks = emptyList(),
            daysOfWeek = emptyList(),
            isFertilityPredictionEnabled = true,
            cycleAffectedByDradario = false,
            selectedFilter = AnySymptomMatcher,
            filterItems = emptyList(),
        )
    }
}
