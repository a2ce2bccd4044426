package app.notifications2

import androidx.compose.material.ModalBottomSheetState as FeedbackState
import app.model3.TimePickerData
import java.time.LocalTime

internal suspend fun UpdateTimeSettingSuspend(
  viewModel: SettingsViewModel,
  timePickerData: TimePickerData,
  time: LocalTime,
  feedbackState: FeedbackState,
) {
  val data = timePickerData.data
  viewModel.launchWithLoading {
    // data must be an Int or the cast throws. The time is updated before rescheduling runs.
    viewModel.updateNotificationTime(time, data as Int)
    viewModel.rescheduleNotifications()
  }
  feedbackState.hide()
}
