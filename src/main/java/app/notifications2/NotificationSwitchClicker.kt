/*
 * Handles a tap on a per-type notification switch and records the new state in analytics.
 */
package app.notifications2

import app.notify.NotificationType2

class NotificationSwitchClicker(
    private val viewModel: SettingsViewModel,
    private val notificationType: NotificationType2
) {
    suspend operator fun invoke() {
        val areNotificationsEnabled = viewModel.areNotificationsEnabled() as Boolean
        // When notifications are off overall, the switch is left unchanged: the "settings" alert
        // tag is set and the method returns without toggling or tracking.
        if (!areNotificationsEnabled) {
            viewModel.disabledAlertTag.value = "settings"
            return
        } else {
            // The toggle use case returns the new on/off state, and that value is what gets
            // reported as is_on.
            val isNotificationEnabled =
                viewModel.toggleNotificationEnabledAndGet.execute(notificationType) as Boolean
            viewModel.analyticsManager.trackEvent(
                "notification_settings__switch__click",
                mapOf(
                    "is_on" to isNotificationEnabled,
                    "notification_type" to notificationType.analyticsName
                )
            )

        }
    }

}
