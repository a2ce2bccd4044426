package app.user

import app.config.AppPreferences
import app.config.IndexedUpstreamWrapper
import app.config.PrefsDataSource
import kotlinx.coroutines.flow.first
import state.ValueProcessor

class GetPrefStringUseCase(
    private val prefsDataSource: PrefsDataSource,
) : ValueProcessor<String, Boolean>() {

    /**
     * params names the course; its promotion shows (true) until a false is stored for it.
     */
    override suspend fun execute(params: String): Boolean {
        val preferences = prefsDataSource as AppPreferences
        val data = with(preferences) { context.dataStore }.data
        return IndexedUpstreamWrapper(data, params, 2).first() as Boolean
    }
}
