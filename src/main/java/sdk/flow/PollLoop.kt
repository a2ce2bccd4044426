/*
 * Passes each frame's timestamp to controller.onFrame until onFrame returns false, recomputing the
 * iteration limit every frame.
 */
package sdk.flow

import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal suspend fun CoroutineScope.PollLoop(
    stopBehavior: ChatState,
    parentJob: Job,
    iterations: Int,
    iteration: Int,
    controller: ChartController,
) {
    do {
        // Once the caller is cancelled, only run until the current iteration ends.
        val iterationCount = when (stopBehavior) {
            // parentJob is the caller's job, because this loop may run under NonCancellable, where
            // its own job stays active.
            ChatState.OnIterationFinish -> if (parentJob.isActive) iterations else iteration
            else -> iterations
        }
        // Int.MAX_VALUE means endless repeats, so those frames wait through
        // withInfiniteAnimationFrameNanos instead of withFrameNanos.
        val keepGoing = if (iterationCount == Int.MAX_VALUE) {
            withInfiniteAnimationFrameNanos { frameTime -> controller.onFrame(iterationCount, frameTime) }
        } else {
            withFrameNanos { frameTime -> controller.onFrame(iterationCount, frameTime) }
        }
    } while (keepGoing)
}
