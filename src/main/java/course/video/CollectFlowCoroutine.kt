package course.video

import kotlinx.coroutines.flow.Flow
import util.collectOrThrow

class CollectFlowCoroutine(
    private val viewModel: CourseVideoViewModel,
    private val flow: Flow<*>
) {
    suspend fun run() {
        // Forwards the given flow into the view model's stateFlow.
        collectOrThrow(flow, viewModel.stateFlow)
    }
}
