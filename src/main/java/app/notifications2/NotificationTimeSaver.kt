/*
 * Saves a new time for one notification type, records it in analytics, then reschedules
 * notifications.
 */
package app.notifications2

import app.notify.NotificationType2
import app.user.TypeTimePair
import java.time.LocalTime
import java.time.format.DateTimeFormatter

class NotificationTimeSaver(
    private val typeArg: Any,
    private val viewModel: SettingsViewModel,
    private val time: LocalTime
) {
    suspend operator fun invoke() {
        // typeArg must be a NotificationType2, otherwise the cast throws before anything is saved.
        val notificationType = typeArg as NotificationType2
        viewModel.updateNotificationTime.execute(TypeTimePair(notificationType, time))

        val formatter =
            time.format(DateTimeFormatter.ofPattern("HH:mm"))
        viewModel.analyticsManager.trackEvent(
            "notification_settings__time__change",
            mapOf(
                "push_time_set" to formatter,
                "notification_type" to notificationType.analyticsName
            )
        )

        // Runs only after the new time has been saved and tracked.
        viewModel.rescheduleNotifications()
    }

}
