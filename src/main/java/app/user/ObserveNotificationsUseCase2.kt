/*
 * Streams whether one notification type is enabled by reading a Boolean from the main preference
 * store, under a name built from the type's key. Each store emission yields one value.
 */
package app.user

import androidx.datastore.preferences.core.booleanPreferencesKey
import app.config.AppPreferences
import app.cycle4.ReminderRepository
import app.notify.NotificationType2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Use Case for observing notification settings.
 */
class ObserveNotificationsUseCase2(
    private val notificationsRepository: ReminderRepository
) : FlowProcessor<NotificationType2, Flow<Boolean>>() {

    override fun run(params: NotificationType2): Flow<Boolean> {
        val appPreferences = notificationsRepository.prefsDataSource as AppPreferences
        // With a type key of "sound", for example, the entry read is notification_enabled_sound.
        return with(appPreferences) { context.dataStore }.data
            .map { preferences ->
                preferences[booleanPreferencesKey("notification_enabled_${params.key}")]
            }
            // Falls back to enabled when nothing has been stored yet
            .map { isEnabled -> isEnabled ?: true }
    }
}
