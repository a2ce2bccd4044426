package app.mainscreen

import app.flow2.FeedbackState

/**
 * show is fixed at construction, so each instance only shows or only hides.
 */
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
