package app.user

import androidx.datastore.preferences.core.edit
import app.config.AppPreferences
import app.config.PreferenceKeys
import app.config.PrefsDataSource
import state.ContextHolder

/**
 * Records that onboarding stopped at the age limit: the flag that `PreferenceFlowMapper` reads back
 * (its mode 21) and that keeps the user on the access-denied screen.
 */
class SetAccessByAgeDeniedUseCase(private val prefsDataSource: PrefsDataSource) : ContextHolder() {
    override suspend fun runAsync() {
        // Throws ClassCastException if prefsDataSource is not AppPreferences.
        val prefs = prefsDataSource as AppPreferences
        with(prefs) { context.dataStore }.edit { it[PreferenceKeys.accessByAgeDeniedKey] = true }
    }
}
