/*
 * Saves a user update through the session sync manager. When shouldSync is set, it saves a copy
 * marked as not synced and then enqueues the user sync worker.
 */
package app.user

import androidx.work.WorkManager as L_2
import app.cycle4.SessionSyncManager
import state.ValueProcessor
import tech.torravel.mia.data.work.SyncUserWorker

class UserSyncAction(
    private val userRepository: SessionSyncManager,
    private val workManager: L_2,
) : ValueProcessor<SyncUserParams, Unit>() {
    override suspend fun execute(params: SyncUserParams) {
        if (params.shouldSync) {
            // The copy with isSynced false is saved before the worker is enqueued; without
            // shouldSync the user is saved as given.
            userRepository.applyUserUpdate(params.user.copy(isSynced = false))
            SyncUserWorker.enqueue(workManager)
        } else {
            userRepository.applyUserUpdate(params.user)
        }
    }
}
