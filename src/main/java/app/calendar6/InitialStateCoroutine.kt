/*
 * Builds the highlights state stream. It first emits LOADING. It then maps the view model's
 * highlights source through HighlightsTransform, wraps the result in IndexedFlow with index 0,
 * handles errors with FlowErrorHandler and forwards everything to the collector.
 */
package app.calendar6

import kotlinx.coroutines.flow.emitAll
import app.calendar6.IndexedFlow as MappedHighlightsFlow
import app.common.FlowErrorHandler
import highlights.HighlightsWidgetViewState
import kotlinx.coroutines.flow.map as transformEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

class InitialStateCoroutine(
    private val viewModel: HomeCalendarViewModel
) : suspend (FlowCollector<Any>) -> Unit {

    override suspend fun invoke(stateFlow: FlowCollector<Any>) {
        // LOADING goes out before the source is collected, so collectors see the loading state
        // before anything from the source.
        stateFlow.emit(HighlightsWidgetViewState.LOADING)
        val sourceFlow = viewModel.highlightsStateProvider() as Flow<Any>
        val highlightsFlow = MappedHighlightsFlow(
            sourceFlow.transformEach(HighlightsTransform(2, null)),
            viewModel,
            0
        ).catch(FlowErrorHandler(3, null))
        stateFlow.emitAll(highlightsFlow as Flow<Any>)
    }

}
