/*
 * Exposes the app's DataStore preferences as a flow, with upstream reads moved to Dispatchers.IO
 * by flowOn; the data source must be an AppPreferences.
 */
package app.user

import androidx.datastore.preferences.core.Preferences
import app.config.AppPreferences
import app.config.PrefsDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import state.ResourceSource

class PreferencesFlowSource(
    private val prefsDataSource: PrefsDataSource,
) : ResourceSource<Flow<Preferences>>() {

    override fun invoke() = with(prefsDataSource as AppPreferences) { context.dataStore }.data
        .flowOn(Dispatchers.IO)
}
