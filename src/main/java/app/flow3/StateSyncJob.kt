/*
 * Makes the sheet follow the view state's displayModal: a requested variant is stored and shown,
 * and no request hides the sheet and clears the variant.
 */
package app.flow3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.material.ModalBottomSheetState as FeedbackState
import profile.ModalVariant
import profile.ProfileViewState

class StateSyncJob(
    private val source: FeedbackState,
    private val stateRef: State<ProfileViewState>,
    private val state: MutableState<ModalVariant?>
) {
    suspend fun run() {
        if (stateRef.value.displayModal != null) {
            // The variant is stored before show() so the sheet already has content when it opens.
            state.value = stateRef.value.displayModal
            source.show()
        } else {
            // hide() suspends until the sheet has closed, so the variant stays set while the sheet
            // animates shut.
            source.hide()
            state.value = null
        }
    }
}
