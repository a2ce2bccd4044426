/*
 * Turns the handler's currentViewState into a flow of Compose snapshot reads and passes each new
 * non-null state to block. It suspends until the calling coroutine is cancelled.
 */
package app.mainscreen

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

@Suppress("unused")
private class FlowCollectSuspendLambda(
    private val handler: MainScreenModalsStates,
    private val block: (MainScreenViewState) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Repeats are dropped before nulls are, so A, null, A delivers A twice.
        snapshotFlow { handler.currentViewState }
            .distinctUntilChanged()
            .filterNotNull()
            .collect {
                block(it)
            }
    }
}
