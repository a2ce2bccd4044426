package app.user

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.config.AppPreferences
import app.config.NotificationEnabledSetter
import app.cycle4.ReminderRepository
import app.notify.NotificationType2
import kotlinx.coroutines.flow.first
import state.ValueProcessor

/**
 * Turns one notification type on or off (the opposite of its shown state) and returns the new state.
 */
class NotificationStatusUseCase(
    private val notificationsRepository: ReminderRepository,
) : ValueProcessor<NotificationType2, Boolean>() {

    override suspend fun execute(input: NotificationType2) = updateNotificationStatus(input)

    suspend fun updateNotificationStatus(type: NotificationType2): Boolean {
        val preferences = notificationsRepository.prefsDataSource as AppPreferences
        // The opposite of what the switch shows: the stored flag, else whether the reminder is due.
        val enabled = !(with(preferences) { context.dataStore }.data.first()[booleanPreferencesKey("notification_enabled_${type.key}")]
            ?: notificationsRepository.isReminderDue(type))
        with(preferences) { context.dataStore }.edit { with(NotificationEnabledSetter(type, enabled)) { it() } }
        return enabled
    }
}
