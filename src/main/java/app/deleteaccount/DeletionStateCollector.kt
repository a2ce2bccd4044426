/*
 * Watches the sheet's visibility through a snapshot flow and emits an event on the view model's
 * flow each time the sheet is seen hidden.
 */
package app.deleteaccount

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState as L1_2
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Collects changes of the sheet state and reacts to them
 */
@OptIn(ExperimentalMaterial3Api::class)
class DeletionStateCollector(
    private val repository: L1_2,
    private val viewModel: DeleteAccountViewModel
) {
    suspend operator fun invoke() {
        // snapshotFlow also delivers the first value, so a sheet that starts hidden produces an
        // event right away. distinctUntilChanged drops repeated reads, so later events come only
        // on changes to hidden. The call suspends until its scope is cancelled.
        snapshotFlow { repository.isVisible }
            .distinctUntilChanged()
            .filter { visible -> !visible }
            .collect {
                viewModel._eventFlow.emit(Unit)
            }
    }
}
