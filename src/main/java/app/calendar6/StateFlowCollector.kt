/*
 * A collector whose behavior depends on index. At index 0, values are highlight lists that get
 * wrapped in a view state. At any other index, values are dates, and only today's or past dates
 * that have a day log are forwarded.
 */
package app.calendar6

import throttle.isOnOrBefore
import highlight.HighlightPreview
import highlights.HighlightsWidgetViewState
import java.time.LocalDate
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector

class StateFlowCollector(
    private val stateFlow: FlowCollector<Any>,
    private val viewModel: HomeCalendarViewModel,
    private val index: Int
) : FlowCollector<Any> {

    private suspend fun handle0(highlights: List<HighlightPreview>) {
        // The cast requires homeScreenWasLeftState to already hold a HighlightsWidgetViewState.
        val current = (viewModel.homeScreenWasLeftState.value as HighlightsWidgetViewState)
            .highlights.firstOrNull()
        // When the leading highlight id changes, including from none to some,
        // returnToTodaySharedFlow resets to 0. The same leading id leaves it untouched.
        if (current?.id != highlights.firstOrNull()?.id) {
            viewModel.returnToTodaySharedFlow.value = 0
        }
        stateFlow.emit(
            HighlightsWidgetViewState(
                highlights = highlights.toImmutableList()
            )
        )
    }

    override suspend fun emit(value: Any) {
        when (index) {
            0 -> handle0(value as List<HighlightPreview>)
            else -> {
                val selectedDate = value as LocalDate
                // Future dates are dropped without emitting anything.
                if (!selectedDate.isOnOrBefore(LocalDate.now())) {
                    return
                }
                // The raw date itself is emitted, not a view state, and only when the repository
                // has a log for that day.
                if (viewModel.dayLogRepository.getDayLog(selectedDate) != null) {
                    stateFlow.emit(value)
                }
            }
        }
    }
}
