package app.user

import kotlinx.coroutines.flow.first
import state.ResourceSource
import app.config.AppPreferences
import preferences.MappedPreferencesFlow
import app.cycle4.SessionSyncManager

class UserDataUseCase(val userRepository: SessionSyncManager) : ResourceSource<Any?>() {

    /**
     * Reads the current stored value once per call; the result is untyped, so callers must cast
     * it.
     */
    override suspend fun invoke(): Any? {
        val ds = userRepository.preferences as AppPreferences
        return (MappedPreferencesFlow(with(ds) { context.dataStore }.data, 9)).first()
    }
}
