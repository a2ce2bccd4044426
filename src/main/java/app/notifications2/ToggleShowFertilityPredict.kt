/*
 * Flips fertility-window prediction, then saves and syncs the user. The tracked value is negated
 * from the old snapshot, so it equals what was saved. With no user loaded it does nothing.
 */
package app.notifications2

import app.settings.state.SettingsItem
import app.user.SyncUserParams

class ToggleShowFertilityPredict(val viewModel: SettingsViewModel) {

    suspend operator fun invoke() {
        val user = viewModel.userStateFlow.value ?: return
        val updatedUser = user.copy(isFertilityPredictionEnabled = !user.isFertilityPredictionEnabled)
        viewModel.updateUser(SyncUserParams(user = updatedUser, shouldSync = true))
        viewModel.trackSettingChange(SettingsItem.FertilityWindowPrediction, !user.isFertilityPredictionEnabled)
    }
}
