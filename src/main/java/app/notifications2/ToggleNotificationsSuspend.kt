/*
 * Shows the bottom sheet while either picker should show and hides it once neither does,
 * suspending until the sheet's animation finishes.
 */
package app.notifications2

import androidx.compose.material.ModalBottomSheetState as FeedbackState
import app.model3.DialogViewState

internal suspend fun ToggleNotificationsSuspend(
  numberPickerState: DialogViewState,
  timePickerState: DialogViewState,
  feedbackState: FeedbackState,
) {
  if (!numberPickerState.shouldShow && !timePickerState.shouldShow) {
    feedbackState.hide()
  } else {
    feedbackState.show()
  }
}
