package app.user

import app.config.AppPreferences
import app.config.PrefsDataSource
import state.ValueProcessor
import app.util3.ResourceUtils

class SavePreferenceUseCase(
    private val prefsDataSource: PrefsDataSource
) : ValueProcessor() {

    override suspend fun execute(param: Boolean) {
        savePreference(param)
    }

    /**
     * Writes the flag straight into the backing data store under ENABLED_KEY. prefsDataSource must
     * be an AppPreferences, or the cast throws ClassCastException.
     */
    suspend fun savePreference(enabled: Boolean) {
        val preferences = prefsDataSource as AppPreferences
        val dataStore = preferences.originalSource(preferences.context)
        ResourceUtils.runInContext(dataStore) {
            this[AppPreferences.ENABLED_KEY] = enabled
        }
    }
}
