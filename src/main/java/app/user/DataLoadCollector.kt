/*
 * Routes one incoming value to a repository flow chosen by caseId and collects that flow into the
 * given collector, so invoke suspends until that flow completes. Each case casts the value first:
 * LocalDate for ids 0 to 2, Boolean for 3, and a List for any other id. A value of the wrong type
 * throws ClassCastException.
 */
package app.user

import kotlinx.coroutines.flow.distinctUntilChanged
import app.cycle4.DateFetchFlow
import app.flow.FlowCollector
import app.util2.flowOfValue
import java.time.LocalDate

/**
 * Переводит значение в поток данных, выбранный по caseId, и передаёт его в collector.
 */
class DataLoadCollector(
    private val caseId: Int,
    private val sources: HighlightsStateProvider

) : suspend (FlowCollector<*>, Any?) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<*>,
        value: Any?
    ) {
        when (caseId) {
            0 -> {
                val p0 = value as LocalDate
                // Unlike case 2, repeated equal emissions are dropped before they reach the
                // collector.
                val icons = DateFetchFlow(sources.periodRepository.observeDay(p0), p0, 2).distinctUntilChanged()
                icons.collect(collector)
            }

            1 -> {
                val p0 = value as LocalDate
                val addedSymptoms = sources.symptomsRepository.getAddedLogsForDay(p0)
                addedSymptoms.collect(collector)
            }

            2 -> {
                val p0 = value as LocalDate
                DateFetchFlow(sources.periodRepository.observeDay(p0), p0, 3).collect(collector)
            }

            3 -> {
                // The cast only checks the type; the value itself is not used.
                value as Boolean
                sources.highlightsRepository.observeHighlights().collect(collector)
            }

            else -> {
                val p0 = (value as List<*>)
                (if (p0.isEmpty()) flowOfValue(emptyList())
                else sources.highlightsRepository.observeHighlightsFor(p0)).collect(collector)
            }
        }
    }

}
