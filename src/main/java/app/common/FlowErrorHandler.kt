package app.common

import highlights.HighlightsWidgetViewState
import kotlinx.coroutines.flow.FlowCollector

/** A flow's error step (kind 3: the home highlights widget shows its error state). */
class FlowErrorHandler(private val kind: Int, private val continuation: Any?) : suspend (FlowCollector<Any>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>, error: Throwable) {
        collector.emit(HighlightsWidgetViewState.ERROR)
    }
}
