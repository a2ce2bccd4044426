/*
 * Maps the app's DataStore preferences to a flow of login state, which emits again each time the
 * stored preferences change.
 */
package app.user

import kotlinx.coroutines.flow.Flow
import state.ResourceSource
import app.config.AppPreferences
import app.config.PreferenceKeys
import app.config.PrefsDataSource
import kotlinx.coroutines.flow.map

/**
 * The injected data source must be an AppPreferences, or the cast throws ClassCastException.
 */
class ObservePrefsUseCase(private val prefsDataSource: PrefsDataSource) : ResourceSource<Flow<Boolean>>() {

    /**
     * Whether a user exists: true while both tokens are stored.
     */
    override operator fun invoke() = with(prefsDataSource as AppPreferences) { context.dataStore }.data.map { prefs ->
        prefs[PreferenceKeys.accessTokenKey] != null && prefs[PreferenceKeys.refreshTokenKey] != null
    }

}
