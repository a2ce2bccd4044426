/*
 * Watches the sheet state's current value and deletes the user each time it becomes true. False
 * and null values cause no action.
 */
package account.emailchange

import V3.c_2

import androidx.compose.runtime.snapshotFlow

import androidx.compose.material.ModalBottomSheetState as FeedbackState

import kotlinx.coroutines.flow.filter

class ExportStartCoroutine(
    private val repository: FeedbackState,
    private val viewModel: EmailInputViewModel
) {
    suspend fun start() {
        // Collection runs until the calling coroutine is cancelled.
        c_2.I(c_2.H(snapshotFlow { repository.currentValue }))
            .filter { success -> success != null }
            .collect { success ->
                if (success == true) {
                    viewModel.deleteUser()
                }
            }
    }
}
