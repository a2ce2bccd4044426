package app.user

import app.config.AppPreferences
import app.config.FlowMapper
import app.config.PrefsDataSource
import state.ResourceSource

class PreferencesFlowProvider(
    private val prefsDataSource: PrefsDataSource
) : ResourceSource() {

    /**
     * Each call builds a new FlowMapper over the raw store data. The cast throws unless
     * prefsDataSource is an AppPreferences.
     */
    override fun createFlow(): FlowMapper {
        val preferences = prefsDataSource as AppPreferences
        val dataStore = preferences.originalSource(preferences.context)
        return FlowMapper(dataStore.data, 25)
    }
}
