/*
 * Shows or hides a modal bottom sheet, chosen once by the show flag given at construction.
 */
package app.mainscreen

import androidx.compose.material.ModalBottomSheetState as FeedbackState

class ShowOrHidePopup(
    private val show: Boolean,
    private val feedbackState: FeedbackState,
) {
    suspend operator fun invoke() {
        if (show) {
            feedbackState.show()
        } else {
            feedbackState.hide()
        }
    }
}
