package app.user

import app.config.AppPreferences
import app.config.IndexedUpstreamWrapper
import app.config.PrefsDataSource
import app.preferences.DataStoreHolder
import app.util2.lastElement
import state.ValueProcessor

class GetPrefStringUseCase(
    private val prefsDataSource: PrefsDataSource,
) : ValueProcessor<String, String?>() {

    /**
     * params is the preference key; the latest value stored for that key is returned, and the
     * result may be null.
     */
    override suspend fun execute(params: String): String? {
        val preferences = prefsDataSource as AppPreferences
        val data = (preferences.dataStore(preferences.context) as DataStoreHolder).delegate.data
        return IndexedUpstreamWrapper(data, params, 2).lastElement()
    }
}
