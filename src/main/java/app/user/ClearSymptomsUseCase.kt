/*
 * Removes the environment entry from the main preference store, which it reaches through the
 * symptom repository's preference source.
 */
package app.user

import state.ContextHolder
import androidx.datastore.preferences.core.edit
import app.config.AppPreferences
import app.config.PreferenceKeys
import app.cycle4.SymptomLogRepository

/**
 * Use Case for clearing stored symptom preferences.
 */
class ClearSymptomsUseCase(
    private val symptomsRepository: SymptomLogRepository
) : ContextHolder() {

    override suspend fun runAsync() {
        performClear()
    }

    private suspend fun performClear() {
        // The cast throws ClassCastException unless prefsDataSource is an AppPreferences instance.
        val appPreferences = symptomsRepository.prefsDataSource as AppPreferences
        with(appPreferences) { context.dataStore }.edit { preferences ->
            preferences.remove(PreferenceKeys.environmentKey)
        }
    }
}
