/*
 * After a short pause, sets the disabled-notification alert tag from the current permission and
 * settings state.
 */
package app.notifications2

import kotlinx.coroutines.delay as delayMillisSuspend

class PermissionStateDelayer(private val viewModel: SettingsViewModel) {
    suspend operator fun invoke() {
        // Waits 700 ms before reading the permission and settings state.
        delayMillisSuspend(700L)

        val permissionGranted = viewModel.isNotificationPermissionGranted() as Boolean
        // A missing permission takes precedence and gives "permission". Notifications switched off
        // gives "settings", and null clears the alert.
        val tag = if (!permissionGranted) {
            "permission"
        } else {
            val notificationsEnabled = viewModel.areNotificationsEnabled() as Boolean
            if (!notificationsEnabled) {
                "settings"
            } else {
                null
            }
        }
        viewModel.disabledAlertTag.value = tag
    }

}
