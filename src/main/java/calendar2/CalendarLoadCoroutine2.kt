/*
 * Sends one analytics event for a date. It merges four sources into one map: the view model's
 * cycle pairs, the cycle analytics for the date, and the params for symptoms logged on that date.
 */
package calendar2

import app.user.DailyTipDateRequest
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

class CalendarLoadCoroutine2(
    private val viewModel: CalendarViewModel,
    private val date: LocalDate,
    private val eventName: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // LinkedHashMap keeps insertion order, and each later putAll overwrites equal keys, so a
        // symptom param wins over a cycle param of the same name.
        val result = LinkedHashMap<String, Any?>()
        viewModel.cycles?.let { result.putAll(it) }
        val initialResponse = viewModel.cycleAnalyticsParams(DailyTipDateRequest(date))
        result.putAll(initialResponse)
        val logged = viewModel.loggedSymptomsAnalyticsParams.withDispatcher(date)
        result.putAll(logged)
        viewModel.analyticsManager.trackEvent(eventName, result)
    }
}
