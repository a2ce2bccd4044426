/*
 * Emits PlayerStateUpdate once to the given collector, then returns.
 */
package course.video

import kotlinx.coroutines.flow.FlowCollector

class EmitInitialStateCoroutine(
    private val collector: FlowCollector<PlayerStateUpdate>
) {
    suspend fun run() {
        collector.emit(PlayerStateUpdate)
    }
}
