package app.user

import androidx.datastore.preferences.core.edit
import app.config.AppPreferences
import app.config.PreferenceKeys
import app.config.PrefsDataSource
import app.cycle4.SessionSyncManager
import state.ListState

/**
 * Stores whether the common data has loaded (the flag that [PrefsDataSource.isCommonDataLoaded]
 * reads and the AppsFlyer send-once events wait for): false when there is no session, true once a
 * session exists.
 */
class RefreshPrefsUseCase(
        private val prefsDataSource: PrefsDataSource,
        private val userRepository: SessionSyncManager,
) : ListState() {

    override suspend fun computeNext() {
        val session = userRepository.getLatestSession()
        when (session) {
            null -> prefsDataSource.putBoolean(false)
            else -> {
                // A flag already set is not written again.
                if (prefsDataSource.isCommonDataLoaded()) return
                prefsDataSource.putBoolean(true)
            }
        }
    }
}

/** Stores the common-data flag ([PrefsDataSource.isCommonDataLoaded]). */
suspend fun PrefsDataSource.putBoolean(value: Boolean) {
    val preferences = this as AppPreferences
    with(preferences) { context.dataStore }.edit { it[PreferenceKeys.shouldTrackAppsflyerEventsKey] = value }
}
