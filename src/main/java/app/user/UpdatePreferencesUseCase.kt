package app.user

import state.ValueProcessor
import androidx.datastore.preferences.core.edit
import app.bootstrap.Environment
import app.config.AppPreferences
import app.config.PreferenceKeys
import app.config.PrefsDataSource

/**
 * Use Case for updating user preferences.
 */
class UpdatePreferencesUseCase(
    private val prefsDataSource: PrefsDataSource
) : ValueProcessor<Environment, Unit>() {

    override suspend fun execute(params: Environment) {
        updatePreferences(params)
    }

    private suspend fun updatePreferences(params: Environment) {
        // Throws ClassCastException unless the data source is AppPreferences.
        val appPreferences = prefsDataSource as AppPreferences
        // Stores the environment's key under environmentKey in the persistent store, replacing any earlier
        // value.
        with(appPreferences) { context.persistentDataStore }.edit { preferences ->
            preferences[PreferenceKeys.environmentKey] = params.key
        }
    }
}
