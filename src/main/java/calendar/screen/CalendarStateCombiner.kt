/*
 * Combines a cycle, its calendar weeks and symptom list, the symptoms logged per date, the phases,
 * the user settings and the active filter into one symptoms calendar widget state. Each week keeps
 * its shape and order. CalendarDay items are copied with the filtered symptoms of their date, and
 * all other calendar items pass through unchanged.
 */
package calendar.screen

import calendarmodel.CalendarDay
import calendarmodel.CalendarItem
import calendarmodel.SymptomCalendarFilter
import app.cycle.model.Cycle
import settings.UserSettings
import quiz.Symptom
import app.calendar.SymptomsCalendarWidgetViewState
import java.time.LocalDate

/** Marks every calendar day with the symptoms that pass the current filter. */
internal class CalendarStateCombiner(
    private val owner: CycleDetailsViewModel,
) : suspend (
    Pair<Cycle, Pair<List<List<CalendarItem>>, List<Symptom>>>,
    Map<LocalDate, List<Symptom>>,
    List<*>,
    UserSettings?,
    SymptomCalendarFilter,
) -> SymptomsCalendarWidgetViewState {
    override suspend fun invoke(
        dataPair: Pair<Cycle, Pair<List<List<CalendarItem>>, List<Symptom>>>,
        itemsByDate: Map<LocalDate, List<Symptom>>,
        phases: List<*>,
        settings: UserSettings?,
        filter: SymptomCalendarFilter,
    ): SymptomsCalendarWidgetViewState {
        val cycle = dataPair.first
        val days = dataPair.second
        val weeks = days.first
        val symptoms = days.second
        val mappedWeeks = weeks.map { week ->
            week.map { item ->
                if (item is CalendarDay) {
                    // A date missing from itemsByDate gives null, so the day gets no symptom and
                    // hasMultipleSymptoms is false, as with an empty match. For example, three
                    // logged symptoms of which two match give the first match and true.
                    val filtered = itemsByDate[item.date]?.filter { filter.matches(it) }
                    item.copy(
                        symptom = filtered?.firstOrNull(),
                        hasMultipleSymptoms = filtered != null && filtered.size > 1,
                    )
                } else {
                    item
                }
            }
        }
        // With no settings loaded, fertility prediction is treated as enabled.
        return SymptomsCalendarWidgetViewState(
            symptoms,
            mappedWeeks,
            phases,
            settings?.isFertilityPredictionEnabled ?: true,
            cycle.isPredicted,
            filter,
        )
    }
}
