/*
 * Logs a spotting analytics event for one date, putting the one-based cycle number of that date's
 * cycle day before the caller's extra pairs.
 */
package calendar2

import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

class SpottingLogCoroutine(
    private val viewModel: CalendarViewModel,
    private val date: LocalDate,
    private val eventName: String,
    private val extras: Array<out Pair<String, Any?>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cycleDay = viewModel.cycleDayByDateUseCase.withDispatcher(date)
        // cycleIndex counts from zero, so index 0 is reported as 1. With no cycle day, the value
        // is null.
        val cycleNumber = cycleDay?.let { cd -> cd.cycleIndex + 1 }
        viewModel.logEvent(
            eventName, *arrayOf(
                "spotting_cycle_day" to cycleNumber, *extras
            )
        )
    }
}
