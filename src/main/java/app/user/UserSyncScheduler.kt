package app.user

import androidx.work.WorkManager
import state.ResourceSource as WorkScheduler
import tech.torravel.mia.data.work.SyncUserWorker

class UserSyncScheduler(
    private val workManager: WorkManager,
) : WorkScheduler<Unit>() {

    /**
     * Only enqueues the sync worker; the sync itself runs later under WorkManager.
     */
    override fun invoke() {
        SyncUserWorker.enqueue(workManager)
    }
}
