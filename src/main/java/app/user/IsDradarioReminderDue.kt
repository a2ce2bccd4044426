/*
 * Decides whether to show a reminder: on Android 13 or later, with a stored flag unset and two or
 * more user sessions, it sets the flag and returns true.
 */
package app.user

import android.os.Build
import androidx.datastore.preferences.core.edit
import app.config.AppPreferences
import app.config.PreferenceKeys
import app.config.PrefsDataSource
import app.coroutine2.AppLocalDataSource
import app.cycle4.SessionSyncManager
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import state.ContextHolder

class IsDradarioReminderDue @Inject constructor(
    private val prefsDataSource: PrefsDataSource,
    private val userRepository: SessionSyncManager,
) : ContextHolder() {
    override suspend fun runAsync(): Boolean {
        // TIRAMISU is API 33; older releases always get false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return false

        val prefs = prefsDataSource as AppPreferences
        val alreadyShown = with(prefs) { context.dataStore }.data
            .map { preferences -> preferences[PreferenceKeys.notificationPermissionRequestedKey] ?: false }
            .first()

        if (alreadyShown) return false

        // A null count is read as zero.
        val userCount = (userRepository.dbDataSource as AppLocalDataSource).getUserSessionCount() ?: 0

        // Because the flag is written before returning, with 3 sessions the first call returns
        // true and every later one returns false.
        if (userCount >= 2) {
            val writablePrefs = prefsDataSource as AppPreferences
            with(writablePrefs) { context.dataStore }.edit { preferences ->
                preferences[PreferenceKeys.notificationPermissionRequestedKey] = true
            }
            return true
        }
        return false
    }
}
