/*
 * Sets a boolean preference to true by reaching through the data source's concrete AppPreferences
 * type to its DataStore.
 */
package app.user

import androidx.datastore.preferences.core.edit
import app.config.AppPreferences
import app.config.PreferenceKeys
import app.config.PrefsDataSource
import state.ListState

/**
  Records that the notification permission was requested.
 */
class ClearPrefsUseCase(
    private val prefsDataSource: PrefsDataSource
) : ListState() {

    override suspend fun computeNext() {
        // The cast throws ClassCastException if another PrefsDataSource implementation is
        // injected.
        val prefs = prefsDataSource as AppPreferences
        with(prefs) { context.dataStore }.edit { it[PreferenceKeys.notificationPermissionRequestedKey] = true }
    }
}
