/*
 * Watches the sheet state's current value and reacts to each non-null result. An empty result
 * hides the error dialog and continues to export and deletion, while a non-empty one is shown as
 * the error and ends loading.
 */
package account.emailchange

import V3.c_2

import androidx.compose.runtime.snapshotFlow

import androidx.compose.material.ModalBottomSheetState as FeedbackState

import kotlinx.coroutines.flow.filter

import o0.j_2

class ExportDataCollector(
    private val repository: FeedbackState,
    private val state: j_2,
    private val viewModel: EmailInputViewModel
) {
    suspend fun collect() {
        // The flow never completes on its own, so this suspends until the calling coroutine is
        // cancelled.
        c_2.I(c_2.H(snapshotFlow { repository.currentValue }))
            .filter { data -> data != null }
            .collect { data ->
                state.setShowErrorDialog(data?.isNotEmpty() ?: true)
                state.setErrorMessage(data)
                // Only an empty result starts the export, so loading stays on through that path.
                if (data.isNullOrEmpty()) {
                    viewModel.exportDataAndRequestDeletion()
                } else {
                    viewModel.updateState { copy(isLoading = false) }
                }
            }
    }
}
