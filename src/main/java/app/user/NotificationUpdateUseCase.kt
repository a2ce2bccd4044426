/*
 * Writes one typed key's value into the reminder repository's preferences DataStore through an
 * OptionalStringSaver built from that value and its type.
 */
package app.user

import app.config.AppPreferences
import app.config.OptionalStringSaver
import app.cycle4.ReminderRepository
import androidx.datastore.preferences.core.edit
import state.ValueProcessor

class NotificationUpdateUseCase(private val notificationsRepository: ReminderRepository) :
    ValueProcessor<TypedKey, Unit>() {
    override suspend fun execute(param: TypedKey) {
        val type = param.type
        val preferences = notificationsRepository.prefsDataSource as AppPreferences
        // DataStore's edit applies the block atomically and suspends until the change is
        // persisted.
        with(preferences) { context.dataStore }.edit { with(OptionalStringSaver(param.value, type)) { it() } }
    }
}
