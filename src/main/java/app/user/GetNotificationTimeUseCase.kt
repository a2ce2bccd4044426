package app.user

import kotlinx.coroutines.flow.first
import app.cycle4.ReminderRepository
import app.notify.NotificationType
import java.time.LocalTime
import state.ValueProcessor

/**
 * Returns the stored notification time for the given notification type, or the repository's default time
 */
class GetNotificationTimeUseCase(
    private val notificationsRepository: ReminderRepository,
) : ValueProcessor<NotificationType, LocalTime>() {

    override suspend fun execute(value: NotificationType): LocalTime {
        // The repository's default time for this type is used when the first value is null.
        return notificationsRepository.observeReminders(value)
            .first() ?: notificationsRepository.reminderTimeFor(value)
    }
}
