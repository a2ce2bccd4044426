package app.user

import androidx.datastore.preferences.core.edit
import app.config.AppPreferences
import app.config.PrefsAction
import app.config.PrefsDataSource
import state.ListState

/**
  Clears shared preferences.
 */
class ClearPrefsUseCase(
    private val prefsDataSource: PrefsDataSource
) : ListState() {

    override suspend fun compute() {
        // Throws ClassCastException if prefsDataSource is not AppPreferences.
        val prefs = prefsDataSource as AppPreferences
        // Suspends until DataStore has written the edit.
        prefs.getDataStore(prefs.context).edit(PrefsAction(2, null))
    }
}
