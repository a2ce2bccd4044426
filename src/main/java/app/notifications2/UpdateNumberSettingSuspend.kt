/*
 * Applies a number picked in the sheet to the matching user field, then syncs the user and records
 * analytics inside the view model's loading launch. Afterwards it hides the sheet.
 */
package app.notifications2

import androidx.compose.material.ModalBottomSheetState as FeedbackState
import app.model3.NumberPickerData
import app.model2.WeekStart
import app.settings.state.SettingsItem
import app.user.SyncUserParams

internal suspend fun UpdateNumberSettingSuspend(
  viewModel: SettingsViewModel,
  numberPickerData: NumberPickerData,
  value: Int,
  feedbackState: FeedbackState,
) {
  // The key is loosely typed; only SettingsItem keys are applied, and any other key is ignored.
  val data = numberPickerData.key
  viewModel.launchWithLoading {
    // The picked value is stored on the user and synced (SubsetSettingsMapping 1, 3 and 4); the week start is
    // tracked under its item, with its key.
    (data as? SettingsItem)?.let { item ->
      val user = viewModel.userStateFlow.value ?: return@let
      val updated = when (item) {
        // value is an ordinal from the week-start picker built by onItemClick; e.g. 1 selects the
        // second WeekStart entry.
        SettingsItem.WeekStarts -> user.copy(weekStartsOn = WeekStart.entries[value])
        SettingsItem.CycleLength -> user.copy(defaultCycleLength = value)
        SettingsItem.PeriodLength -> user.copy(defaultPeriodLength = value)
        else -> return@let
      }
      viewModel.updateUser(SyncUserParams(user = updated, shouldSync = true))
      // The generic tracking call after this sends nothing for WeekStarts, which
      // trackSettingChange does not map. It does log cycle and period lengths, even when no user
      // was loaded.
      if (item == SettingsItem.WeekStarts) viewModel.trackSettingChange(SettingsItem.WeekStart, updated.weekStartsOn.keyValue)
    }
    (data as? SettingsItem)?.let { viewModel.trackSettingChange(it, value) }
  }
  feedbackState.hide()
}
