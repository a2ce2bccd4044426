package app.user

import state.ContextHolder
import androidx.datastore.preferences.core.edit
import app.config.AppPreferences
import app.config.PrefsDataSource

/**
 * Use Case for resetting all preferences to default values.
 */
class ResetPreferencesUseCase(
    private val prefsDataSource: PrefsDataSource
) : ContextHolder() {

    override suspend fun runAsync() {
        performReset()
    }

    private suspend fun performReset() {
        // Throws ClassCastException unless the data source is AppPreferences.
        val appPreferences = prefsDataSource as AppPreferences
        // Removes every key in one edit, only in the main store (not the persistent one).
        with(appPreferences) { context.dataStore }.edit { it.clear() }
    }
}
