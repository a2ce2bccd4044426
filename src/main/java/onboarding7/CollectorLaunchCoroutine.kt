/*
 * Waits until the transition holder is idle at true, then calls onComplete 1100 ms after each such
 * emission.
 */
package onboarding7

import androidx.compose.animation.core.MutableTransitionState as TransitionHolder
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.filter

class CollectorLaunchCoroutine(
    val repository: TransitionHolder<Boolean>,
    val onComplete: () -> Unit,
) {
    suspend fun run() {
        // True once the step's appearance has finished.
        val source = snapshotFlow { repository.isIdle && repository.currentState }
        // Drops false values, so only idle-and-shown states reach the collector.
        val debounced = source.filter { it }
        debounced.collect(DelayedFlowCollector(onComplete))
    }
}
