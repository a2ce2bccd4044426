/*
 * Writes a full set of playback settings into a ChartController, then runs its frame loop until
 * playback ends. A null chart stops at once, and infinite speed jumps straight to endProgress on
 * the last iteration. Otherwise playing is flagged true, and setPlaying(false) runs whenever the
 * loop exits.
 */
package sdk.flow

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import model.ChartData

internal suspend fun ApplyChange(
    controller: ChartController,
    iteration: Int,
    iterations: Int,
    reverseOnRepeat: Boolean,
    speed: Float,
    chartData: ChartData?,
    initialProgress: Float,
    useFrameRate: Boolean,
    continueFromPrevious: Boolean,
    stopBehavior: ChatState,
) {
    controller.iteration = iteration
    controller.iterations.value = iterations
    controller.reverseOnRepeat.value = reverseOnRepeat
    controller.speed.value = speed
    controller.clipRange.value = null
    controller.chartData.value = chartData
    controller.progress = initialProgress
    controller.useFrameRate.value = useFrameRate
    // Long.MIN_VALUE is written only when not continuing, so a continued run keeps its previous
    // frame time.
    if (!continueFromPrevious) controller.lastFrameTime.value = Long.MIN_VALUE
    val isActive = controller.playingState
    if (chartData == null) {
        isActive.value = false
        return
    }
    if (speed.isInfinite()) {
        controller.progress = controller.endProgress
        isActive.value = false
        controller.iteration = iterations
        return
    }
    isActive.value = true
    try {
        // With OnIterationFinish the loop runs as NonCancellable, so cancelling the caller lets
        // the current iteration finish, while Immediately keeps normal cancellation.
        val context = when (stopBehavior) {
            ChatState.OnIterationFinish -> NonCancellable
            ChatState.Immediately -> EmptyCoroutineContext
        }
        val parentJob = coroutineContext.job
        withContext(context) {
            PollLoop(stopBehavior, parentJob, iterations, iteration, controller)
        }
        // Rethrows the caller's cancellation after a NonCancellable loop returns.
        coroutineContext.ensureActive()
    } finally {
        controller.setPlaying(false)
    }
}
