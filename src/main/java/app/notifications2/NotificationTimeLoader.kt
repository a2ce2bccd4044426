/*
 * Opens the time picker for one notification setting, prefilled with the stored time for that
 * type.
 */
package app.notifications2

import app.model3.DialogViewState
import app.model3.TimePickerData
import app.settings.state.SettingsItem

class NotificationTimeLoader(
    private val viewModel: SettingsViewModel,
    private val notificationSettings: SettingsItem
) {
    suspend operator fun invoke() {
        // Maps the settings item to its notification type first, because both the stored-time
        // lookup and the picker data are keyed by that type.
        val notificationType =
            SettingsViewModel.toNotificationType(notificationSettings)
        val time = viewModel.getNotificationTime.execute(notificationType)
        // The picker state is assigned only after the stored time has been read.
        viewModel.timePickerState.value =
            DialogViewState(
                TimePickerData(
                    notificationSettings.titleResId,
                    time,
                    notificationType
                ),
                true
            )
    }
}
