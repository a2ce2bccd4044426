/*
 * Only hides the given bottom sheet, suspending until the hide finishes.
 */
package app.notifications2

import androidx.compose.material.ModalBottomSheetState as FeedbackState

internal suspend fun RescheduleAllSuspend(feedbackState: FeedbackState) {
  feedbackState.hide()
}
