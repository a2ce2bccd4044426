package app.user

import app.config.AppPreferences
import app.config.PrefsDataSource
import state.ValueProcessor
import androidx.datastore.preferences.core.edit
import app.config.PreferenceKeys

class SavePreferenceUseCase(
    private val prefsDataSource: PrefsDataSource
) : ValueProcessor<Boolean, Unit>() {

    override suspend fun execute(param: Boolean) {
        savePreference(param)
    }

    /**
     * Writes the flag straight into the backing data store under the cancellation push flag. prefsDataSource must
     * be an AppPreferences, or the cast throws ClassCastException.
     */
    suspend fun savePreference(enabled: Boolean) {
        val preferences = prefsDataSource as AppPreferences
        with(preferences) { context.persistentDataStore }.edit {
            it[PreferenceKeys.cancellationPushEnabledKey] = enabled
        }
    }
}
