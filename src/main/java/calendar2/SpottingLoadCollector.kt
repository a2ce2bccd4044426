package calendar2

import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalDate
import app.cycles.DateTimeUtils
import app.errors.DateBlockedException
import app.errors.DateRangeException

/**
 * Emits the cycle items for each date it receives. If the date needs a spotting decision, the
 * spotting sheet is opened for the reported day and null is emitted instead.
 */
class SpottingLoadCollector(
    private val upstream: FlowCollector<List<*>?>,
    private val viewModel: CalendarViewModel,
) : FlowCollector<LocalDate> {
    override suspend fun emit(date: LocalDate) {
        // A SpottingDayException opens the sheet for its reported day and logs it. A
        // CycleEditException only yields null. Other exceptions propagate.
        val spottingInCycle =
            try {
                // Null when no cycle source has been loaded yet.
                viewModel.cycleSource?.itemsForDate(date)
            } catch (e: DateRangeException) {
                val spottingDate = DateTimeUtils.epochMillisToDate(e.day)
                viewModel.spottingAtState.value = spottingDate
                viewModel.logEventForDate(
                    "spotting__scr__load",
                    spottingDate,
                    "element_source" to viewModel.source,
                )
                null
            } catch (e: DateBlockedException) {
                null
            }
        // Null is forwarded as well, so each received date gives exactly one emission.
        upstream.emit(spottingInCycle)
    }
}
