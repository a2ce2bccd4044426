/*
 * Reports a calendar edit save to analytics by comparing the edited cycles with those returned by
 * existingCyclesUseCase. It derives the change in cycle count, whether any menstruation length
 * changed and whether saved fake menstruation days are missing, may await the rate-us trigger,
 * then tracks one event.
 */
package calendar2

import app.cycle.model.Cycle
import app.cycle.model.CycleDayType
import kotlinx.coroutines.CoroutineScope

class SaveCycleEditCoroutine(
    private val entries: List<Cycle>,
    private val viewModel: CalendarViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val eventData =
            mutableMapOf<String, Any?>()

        // Cycles that start in the future are dropped before every comparison.
        val visibleEntries = entries.filterNot { it.startsInFuture }

        val previousState = viewModel.existingCyclesUseCase.runWithDispatcher() as List<Cycle>

        // The map is keyed by start date, so if two cycles share a start date, the later one's
        // count wins.
        val menstruationDaysMap =
            visibleEntries.associate { normalMenstruationCount ->
                normalMenstruationCount.startDate to normalMenstruationCount.cycleDays.count { cycleDay -> cycleDay.phase == CycleDayType.Menstruation }
            }

        val generatedCycles = visibleEntries.flatMap(Cycle::cycleDays)
        val sumOf = generatedCycles.filter { it.phase == CycleDayType.FakeMenstruation }

        // This is the saved count minus the edited count, so 5 saved and 4 edited gives 1. It is
        // negative when the edit has more cycles.
        val addedQty = previousState.size - visibleEntries.size
        // A saved cycle counts as edited when its start date is still present with another menstruation day count.
        var isCycleLengthUpdated = false
        for (savedCycle in previousState) {
            val prevMenstruationDays = savedCycle.cycleDays.count { it.phase == CycleDayType.Menstruation }
            // A saved cycle whose start date is absent from the edit is skipped and not counted as
            // edited.
            val curMenstruationDays = menstruationDaysMap[savedCycle.startDate]
            if (curMenstruationDays != null && curMenstruationDays != prevMenstruationDays) {
                isCycleLengthUpdated = true
                break
            }
        }

        // This is true when any fake menstruation day of the saved cycles is not among the edited
        // ones, with membership decided by the day objects' equals.
        val fakePeriodsAdded =
            previousState.flatMap(Cycle::cycleDays).filter { it.phase == CycleDayType.FakeMenstruation }
                .any { it !in sumOf }

        // The rate-us trigger is awaited before tracking, and only for a positive count difference
        // or an edited length.
        if (addedQty > 0 || isCycleLengthUpdated) viewModel.periodRateUsTrigger.dispatchAndAwait()
        // The fixed keys are written after the view model's cycles map, so they overwrite any
        // entries from it with the same name.
        viewModel.cycles?.let(eventData::putAll)
        eventData["cycle_qty_changed"] = addedQty
        eventData["fake_periods_added"] = fakePeriodsAdded
        eventData["periods_edited"] = isCycleLengthUpdated
        eventData["element_source"] = viewModel.source
        viewModel.analyticsManager.trackEvent("calendar_edit__save__click", eventData)
        return
    }

}
