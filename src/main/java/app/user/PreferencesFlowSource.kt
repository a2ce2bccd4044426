package app.user

import app.config.PrefsDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import state.ResourceSource

class PreferencesFlowSource(
    private val prefsDataSource: PrefsDataSource,
) : ResourceSource() {

    /**
     * Preference reads upstream run on IO; collectors keep their own context.
     */
    override fun getPreferences() = prefsDataSource.getPreferences()
        .flowOn(Dispatchers.IO)
}
