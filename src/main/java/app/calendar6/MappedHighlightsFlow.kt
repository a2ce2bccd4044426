package app.calendar6

import app.user.HighlightsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The home highlights' flow: [upstream]'s values handed to [StateFlowCollector] of [index] (0: highlight lists into the widget's state). */
class MappedHighlightsFlow(
    private val upstream: Flow<Any>,
    private val viewModel: HomeCalendarViewModel,
    private val index: Int,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) = upstream.collect(StateFlowCollector(collector, viewModel, index))
}

/** The step of the highlights' flow that takes the selected cards out of their [HighlightsState] (kind 2). */
class HighlightsTransform(private val kind: Int, private val continuation: Any?) : suspend (Any) -> Any {
    override suspend fun invoke(state: Any): Any = (state as HighlightsState).items
}
