/*
 * Turns each date it receives into that date's cycle day paired with its logged symptoms, and
 * emits the pair to the wrapped collector.
 */
package calendar.screen

import app.cycle.model.CycleDay
import kotlinx.coroutines.flow.first
import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector
import quiz.Symptom

class DayMatchCollector(
    val collector: FlowCollector<Pair<CycleDay, List<Symptom>>>,
    val source: CycleDetailsViewModel,
) : FlowCollector<LocalDate> {

    override suspend fun emit(value: LocalDate) {
        val cycle = source.cycleStateFlow.first()
        // Throws NoSuchElementException when the cycle has no day with that date.
        val day = cycle.cycleDays.first { it.date == value }

        // Reads the current map snapshot, so a date with no entry gets an empty list.
        val symptoms = source.loggedSymptomsFlow.value[value] ?: emptyList()

        collector.emit(day to symptoms)
    }

}
