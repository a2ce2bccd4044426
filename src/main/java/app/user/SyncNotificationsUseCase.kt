/*
 * Stores a notification type and time of day in the preferences data store; execute and
 * syncNotifications do the same thing.
 */
package app.user

import app.cycle4.ReminderRepository
import app.config.AppPreferences
import app.config.TimeOfDaySaver
import androidx.datastore.preferences.core.edit
import state.ValueProcessor

/**
 * Saves the notification type and time to the preferences data store.
 */
class SyncNotificationsUseCase(
    private val notificationsRepository: ReminderRepository) : ValueProcessor<TypeTimePair, Unit>() {

    override suspend fun execute(params: TypeTimePair) = syncNotifications(params)

    suspend fun syncNotifications(params: TypeTimePair) {
        val type = params.type
        val preferences = notificationsRepository.prefsDataSource as AppPreferences
        // edit applies the TimeOfDaySaver changes as one atomic transaction and suspends until
        // they are written.
        with(preferences) { context.dataStore }.edit { with(TimeOfDaySaver(type, params.time)) { it() } }
    }
}
