package app.notifications2

import androidx.compose.material.ModalBottomSheetState as FeedbackState
import app.model3.TimePickerData
import app.notify.NotificationType2
import app.user.TypeTimePair
import java.time.LocalTime

internal suspend fun UpdateTimeSettingSuspend(
  viewModel: SettingsViewModel,
  timePickerData: TimePickerData,
  time: LocalTime,
  feedbackState: FeedbackState,
) {
  val data = timePickerData.key
  viewModel.launchWithLoading {
    // data must be a NotificationType2 or the cast throws. The time is updated before rescheduling runs.
    viewModel.updateNotificationTime(TypeTimePair(data as NotificationType2, time))
    viewModel.rescheduleNotifications()
  }
  feedbackState.hide()
}
