package app.user

import app.cycle4.ReminderRepository
import app.notify.NotificationPreferences
import app.notify.NotificationType2
import java.time.LocalTime

/**
 * Time and enabled flag each fall back to the repository on their own. defaultNotificationTime is
 * true only when the incoming time was null.
 */
class NotificationTimeSuspendFunction(
        private val notificationsRepository: ReminderRepository,
        private val params: NotificationType2,
) {

    /**
     * Builds [NotificationPreferences] from the combined values, falling back to
     * the repository when the enabled flag or the time is null.
     */
    suspend operator fun invoke(
            isEnabled: Boolean?,
            reminderText: String?,
            reminderTime: LocalTime?,
    ) = NotificationPreferences(
            isEnabled = isEnabled ?: notificationsRepository.isReminderDue(params),
            text = reminderText,
            time = reminderTime ?: ReminderRepository.reminderTimeFor(params),
            isDefaultTime = reminderTime == null
    )
}
