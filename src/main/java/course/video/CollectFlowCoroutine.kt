/*
 * Copies each effect from the given flow into viewModel.stateFlow, suspending until it completes.
 */
package course.video

import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.Flow

class CollectFlowCoroutine(
    private val viewModel: CourseVideoViewModel,
    private val flow: Flow<PlayerEffect>
) {
    suspend fun run() {
        viewModel.stateFlow.emitAll(flow)
    }
}
