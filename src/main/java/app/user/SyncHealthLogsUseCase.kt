/*
 * Syncs health logs only when the first value of the user repository's prefs request is non-null;
 * otherwise it returns without syncing anything.
 */
package app.user

import kotlinx.coroutines.flow.first
import app.cycle4.HealthRepository
import app.cycle4.SessionSyncManager
import state.ListState

class SyncHealthLogsUseCase(
    private val userRepository: SessionSyncManager,
    private val healthLogsRepository: HealthRepository
) : ListState() {

    override suspend fun computeNext() {
        if (userRepository.createPrefsRequest().first() == null) return

        healthLogsRepository.sync()
    }
}
