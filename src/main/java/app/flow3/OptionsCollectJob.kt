/*
 * Watches the sheet's current value and passes each distinct change through IndexedFlowMapper into
 * ProfileSignInCollector, both built with selector 1, the shared view model and the shared state.
 */
package app.flow3

import kotlinx.coroutines.flow.distinctUntilChanged as ensureDistinct
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.material.ModalBottomSheetState as FeedbackState

class OptionsCollectJob(
    private val source: FeedbackState,
    private val options: ProfileViewModel,
    private val state: MutableState<Any?>
) {
    suspend fun run() = IndexedFlowMapper(snapshotFlow { source.currentValue }.ensureDistinct(), 1)
        .collect(ProfileSignInCollector(options, state, 1))
}
