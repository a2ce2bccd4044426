/*
 * Switches the loaded user between metric and imperial units, where any unit other than metric
 * becomes metric. It logs 1 for metric or 0 for imperial, then saves and syncs the updated user;
 * with no user loaded it does nothing.
 */
package app.notifications2

import app.model2.TemperatureUnit
import app.user.SyncUserParams

class ToggleMetricSystem(val viewModel: SettingsViewModel) {

    suspend operator fun invoke() {
        val user = viewModel.userStateFlow.value ?: return
        val nextSystem = if (user.units === TemperatureUnit.Metric) TemperatureUnit.Imperial else TemperatureUnit.Metric
        val isMetric = if (nextSystem === TemperatureUnit.Metric) 1 else 0

        viewModel.analyticsManager.trackEvent(
                "metric_system__change__click",
                mapOf("action" to isMetric)
            )

        val updatedUser = user.copy(units = nextSystem)
        viewModel.updateUser(SyncUserParams(user = updatedUser, shouldSync = true))
    }
}
