/*
 * Reads one Boolean preference a single time, taking the first value a PreferenceFlowMapper emits
 * from the app's DataStore data.
 */
package app.user

import app.cycle4.ContentRepository
import app.config.AppPreferences
import app.config.PreferenceFlowMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import state.ContextHolder

class ContentDataUseCase(val contentRepository: ContentRepository) :
    ContextHolder() {
    override suspend fun runAsync(): Boolean? {
        // The cast throws ClassCastException for any other data source type.
        val preferences = contentRepository.prefsDataSource as AppPreferences
        val data = with(preferences) { context.dataStore }.data
        return flow { data.collect(PreferenceFlowMapper<Boolean>(this, 10)) }.first()
    }
}
