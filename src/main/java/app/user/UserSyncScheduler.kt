package app.user

import androidx.work.WorkManager
import state.WorkScheduler
import tech.torravel.mia.data.work.SyncUserWorker

class UserSyncScheduler(
    private val workManager: WorkManager,
) : WorkScheduler() {

    /**
     * Only enqueues the sync worker; the sync itself runs later under WorkManager.
     */
    fun schedule() {
        SyncUserWorker.enqueue(workManager)
    }
}
