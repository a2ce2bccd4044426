package app.user

import state.ValueProcessor
import androidx.datastore.preferences.core.edit
import app.bootstrap.Environment2
import app.config.AppPreferences
import app.config.PrefsDataSource

/**
 * Use Case for updating user preferences.
 */
class UpdatePreferencesUseCase(
    private val prefsDataSource: PrefsDataSource
) : ValueProcessor<Environment2, Unit>() {

    override suspend fun execute(params: Environment2) {
        updatePreferences(params)
    }

    private suspend fun updatePreferences(params: Environment2) {
        // Throws ClassCastException unless the data source is AppPreferences.
        val appPreferences = prefsDataSource as AppPreferences
        // Stores the environment under ENVIRONMENT in the persistent store, replacing any earlier
        // value.
        appPreferences.getPersistentDataStore(appPreferences.context).edit { preferences ->
            preferences[ENVIRONMENT] = params
        }
    }
}
