/*
 * Watches the bottom sheet's visibility and resets both of the view model's pickers to
 * defaultDialogState each time the sheet becomes hidden. It suspends until the caller's scope is
 * cancelled. snapshotFlow emits the current value first, so a sheet that starts hidden resets the
 * pickers once right away.
 */
package app.notifications2

import androidx.compose.runtime.snapshotFlow
import app.dialog.defaultDialogState
import androidx.compose.material.ModalBottomSheetState as FeedbackState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

internal suspend fun ObserveSettingsSuspend(feedbackState: FeedbackState, viewModel: SettingsViewModel) {
  snapshotFlow { feedbackState.isVisible }
    .distinctUntilChanged()
    .filter { visible -> !visible }
    .collect {
      viewModel.numberPickerState.value = defaultDialogState()
      viewModel.timePickerState.value = defaultDialogState()
    }
}
