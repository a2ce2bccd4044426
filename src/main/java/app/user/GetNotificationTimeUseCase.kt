package app.user

import kotlinx.coroutines.flow.first
import app.cycle4.ReminderRepository
import app.notify.NotificationType2 as NotificationType
import app.config.AppPreferences
import app.config.NotificationPrefsFlow
import kotlinx.coroutines.flow.flow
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
        val prefs = notificationsRepository.prefsDataSource as AppPreferences
        val data = with(prefs) { context.dataStore }.data
        return flow { data.collect(NotificationPrefsFlow(this, value, 2)) }
            .first() as LocalTime? ?: ReminderRepository.reminderTimeFor(value)
    }
}
