package app.notifications2

import app.settings.state.SettingsItem
import app.user.SyncUserParams

class ToggleShowCycleDays(val viewModel: SettingsViewModel) {

    suspend operator fun invoke() {
        // Does nothing when no user is loaded.
        val user = viewModel.userStore.userStateFlow.value ?: return
        val updatedUser = user.copy(showCycleDays = !user.showCycleDays)
        viewModel.updateUser(SyncUserParams(user = updatedUser, saveToServer = true))
        // Negates the pre-update flag, so the event reports the value just saved.
        SettingsViewModel.trackSettingChange(
            viewModel = viewModel,
            settingsItem = SettingsItem.ShowCycleDays,
            isEnabled = !user.showCycleDays
        )
    }
}
