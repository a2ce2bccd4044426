package app.user

import androidx.work.WorkManager
import app.config.PrefsDataSource
import state.ResourceSource as WorkScheduler
import tech.torravel.mia.data.work.SyncUserWorker

class UserSyncScheduler(
    private val workManager: WorkManager,
    private val prefsDataSource: PrefsDataSource,
) : WorkScheduler<Unit>() {

    /** A sync runs only for a signed-in user: both tokens of the session are stored. */
    suspend fun isSyncEnable(): Boolean = prefsDataSource.getStringPair() != null

    /**
     * Only enqueues the sync worker; the sync itself runs later under WorkManager.
     */
    override fun invoke() {
        SyncUserWorker.enqueue(workManager)
    }
}
