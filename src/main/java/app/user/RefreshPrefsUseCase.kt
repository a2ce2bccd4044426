package app.user

import app.config.PrefsDataSource
import app.cycle4.SessionSyncManager
import state.ListState
import kotlinx.coroutines.flow.first

/**
 * Stores false when there is no session, true when a session exists and the stored refresh flag is set.
 */
class RefreshPrefsUseCase(
        private val prefsDataSource: PrefsDataSource,
        private val userRepository: SessionSyncManager,
) : ListState() {

    override suspend fun computeNext() {
        val session = userRepository.getLatestSession()
        when (session) {
            null -> prefsDataSource.putBoolean(false)
            else -> {
                // With a session but the refresh flag off, nothing is written, so the previously
                // stored value stays.
                if (prefsDataSource.shouldRefreshPrefs().first().not()) return
                prefsDataSource.putBoolean(true)
            }
        }
    }
}
