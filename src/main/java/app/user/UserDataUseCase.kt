/*
 * Reads the shouldShowCancellationFlow flag from the preferences data store once and returns it
 * from runAsync, with false when the key is not set.
 */
package app.user

import kotlinx.coroutines.flow.first
import state.ContextHolder
import kotlinx.coroutines.flow.map
import app.config.AppPreferences
import app.config.PreferenceKeys
import app.cycle4.SessionSyncManager

class UserDataUseCase(val userRepository: SessionSyncManager) : ContextHolder() {

    override suspend fun runAsync(): Any? {
        val ds = userRepository.prefsDataSource as AppPreferences
        return with(ds) { context.dataStore }.data.map { it[PreferenceKeys.shouldShowCancellationFlowKey] ?: false }.first()
    }
}
