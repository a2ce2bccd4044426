package app.user

import app.cycle4.ReminderRepository
import app.notify.NotificationType
import app.util2.lastElement
import java.time.LocalTime
import state.ValueProcessor

/**
 * Returns the stored notification time for the given notification type, or the repository's default time
 */
class GetNotificationTimeUseCase(
    private val notificationsRepository: ReminderRepository,
) : ValueProcessor() {

    override suspend fun execute(value: NotificationType): LocalTime {
        // The repository's default time for this type is used when lastElement yields null.
        return notificationsRepository.observeReminders(value)
            .lastElement() ?: notificationsRepository.reminderTimeFor(value)
    }
}
