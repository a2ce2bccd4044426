package app.user

import androidx.datastore.preferences.core.edit
import app.cycle4.SessionSyncManager
import app.config.AppPreferences
import app.config.ResetFlagAction
import state.ListState

/**
Stores `true` through [ResetFlagAction] in the preferences data store of the user repository.
 */
class ResetUserFlagUseCase(
    private val userRepository: SessionSyncManager,
) : ListState() {

    override suspend fun computeNext() {
        // Throws ClassCastException if prefsDataSource is not AppPreferences.
        val prefs = userRepository.prefsDataSource as AppPreferences
        // DataStore edit suspends until the change has been written.
        with(prefs) { context.dataStore }.edit(ResetFlagAction(true, null))
    }
}
