/*
 * Brings a ChartController in line with the latest playback inputs. When isPlaying turns true with
 * restartOnPlay set, it first jumps to the start progress under the controller's mutex. It then
 * records isPlaying in wasPlaying and returns if not playing. Otherwise it runs ApplyChange under
 * the same mutex, using the controller's current progress and iteration, so playback resumes from
 * where it stands.
 */
package sdk.flow

import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import model.ChartData

internal suspend fun CoroutineScope.SyncState(
    isPlaying: Boolean,
    restartOnPlay: Boolean,
    animator: ChartAnimator,
    chartData: ChartData?,
    iterations: Int,
    reverseOnRepeat: Boolean,
    speed: Float,
    stopBehavior: ChatState,
    useFrameRate: Boolean,
    wasPlaying: MutableState<Boolean>,
) {
    // Jump back to the start (or the end when running backwards) before playing again.
    if (isPlaying && !wasPlaying.value && restartOnPlay) {
        val controller = animator as ChartController
        val current = controller.chartData.value
        com.amplifyframework.auth.cognito.actions.a_2.z(controller.clipRange.value)
        val currentSpeed = controller.speed.value
        // E.g. speed -1 gives a start of 1, while speed 0.5 gives 0, with or without a chart.
        val startProgress = when {
            currentSpeed < 0f && current == null -> 1f
            current == null -> 0f
            currentSpeed < 0f -> 1f
            else -> 0f
        }
        val target = controller.chartData.value
        // !atStart becomes jumpTo's last argument, and it is false when progress already equals
        // the start.
        val atStart = startProgress == controller.progress
        controller.mutex.mutate(MutatePriority.Default) {
            controller.jumpTo(target, startProgress, 1, !atStart)
        }
    }
    // Updated before the early return, so a later false-to-true change is detected as a fresh
    // start.
    wasPlaying.value = isPlaying
    if (!isPlaying) return
    val controller = animator as ChartController
    val progress = controller.progress
    val iteration = controller.iteration
    controller.mutex.mutate(MutatePriority.Default) {
        ApplyChange(
            controller,
            iteration,
            iterations,
            reverseOnRepeat,
            speed,
            chartData,
            progress,
            useFrameRate,
            false,
            stopBehavior,
        )
    }
}
