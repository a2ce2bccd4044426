/*
 * Flips whether cycle days show on the calendar, then saves and syncs the user and tracks the new
 * value; with no user loaded it does nothing.
 */
package app.notifications2

import app.settings.state.SettingsItem
import app.user.SyncUserParams

class ToggleShowCycleDays(val viewModel: SettingsViewModel) {

    suspend operator fun invoke() {
        val user = viewModel.userStateFlow.value ?: return
        val updatedUser = user.copy(showCycleDays = !user.showCycleDays)
        viewModel.updateUser(SyncUserParams(user = updatedUser, shouldSync = true))
        viewModel.trackSettingChange(SettingsItem.DaysOnCalendar, !user.showCycleDays)
    }
}
