/*
 * Watches the sheet's visibility through Compose snapshots and passes each change to hidden to a
 * kind 1 CycleDetailsCollector. distinctUntilChanged delivers each hide only once. Because the
 * initial value is also emitted, a sheet that starts hidden triggers the collector once at the
 * start.
 */
package calendar.screen

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

internal class ObserveDaysSuspend(
    private val controller: ModalBottomSheetState,
    private val viewModel: CycleDetailsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { controller.isVisible }
            .distinctUntilChanged()
            .filter { isVisible -> !isVisible }
            .collect(CycleDetailsCollector(viewModel, 1))
    }
}
