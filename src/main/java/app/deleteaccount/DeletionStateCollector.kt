package app.deleteaccount

import P.L1_2
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Collects changes of the sheet state and reacts to them
 */
class DeletionStateCollector(
    private val repository: L1_2,
    private val viewModel: DeleteAccountViewModel
) {
    suspend operator fun invoke() {
        // snapshotFlow emits the current value first, so a sheet that is already hidden triggers
        // an event at once.
        snapshotFlow { repository.isVisible }
            .distinctUntilChanged()
            .filter { visible -> !visible }
            .collect {
                viewModel._eventFlow.emit(Unit)
            }
    }
}
