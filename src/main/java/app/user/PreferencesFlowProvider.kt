/*
 * Exposes the stored flag for showing remote push content as a Flow from the data store. It emits
 * again on each store change and gives false until the key is set.
 */
package app.user

import app.config.AppPreferences
import app.config.PreferenceKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.config.PrefsDataSource
import state.ResourceSource

class PreferencesFlowProvider(
    private val prefsDataSource: PrefsDataSource
) : ResourceSource<Flow<Boolean>>() {

    override fun invoke(): Flow<Boolean> {
        // Throws ClassCastException if prefsDataSource is not an AppPreferences.
        val preferences = prefsDataSource as AppPreferences
        val dataStore = with(preferences) { context.dataStore }
        return dataStore.data.map { it[PreferenceKeys.shouldDisplayRemotePushContentKey] ?: false }
    }
}
