package app.notifications2

import androidx.compose.material.ModalBottomSheetState as FeedbackState
import app.model3.NumberPickerData
import app.settings.state.SettingsItem

internal suspend fun UpdateNumberSettingSuspend(
  viewModel: SettingsViewModel,
  numberPickerData: NumberPickerData,
  value: Int,
  feedbackState: FeedbackState,
) {
  val data = numberPickerData.key
  // Tracking happens only when the picker data is a SettingsItem. hide runs without waiting for
  // this work.
  viewModel.launchWithLoading {
    (data as? SettingsItem)?.let { viewModel.trackSettingChange(it, value) }
  }
  feedbackState.hide()
}
