/*
 * Renames the current user locally, stores that copy with isSynced set to false, then enqueues a
 * background sync worker through WorkManager. Without a current user it returns before any write
 * or enqueue.
 */
package app.user

import state.ValueProcessor
import androidx.work.WorkManager
import app.cycle4.SessionSyncManager
import tech.torravel.mia.data.work.SyncUserWorker

class SyncUserUseCase2(
    private val userRepository: SessionSyncManager,
    private val workManager: WorkManager
) : ValueProcessor<String, Unit>() {

    override suspend fun execute(name: String) {
        val currentUser = userRepository.getCurrentUser() ?: return
        val updatedUser = currentUser.copy(name = name, isSynced = false)
        userRepository.applyUserUpdate(updatedUser)

        SyncUserWorker.enqueue(workManager)
    }

}
