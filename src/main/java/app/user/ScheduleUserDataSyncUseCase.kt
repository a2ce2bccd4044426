/*
 * Delegates to SyncUserDataWorker.enqueueUniqueWork with the injected WorkManager; invoke takes no
 * input and returns nothing.
 */
package app.user

import androidx.work.WorkManager
import state.ResourceSource as WorkScheduler
import tech.torravel.mia.data.work.SyncUserDataWorker

class ScheduleUserDataSyncUseCase(
    private val workManager: WorkManager,
) : WorkScheduler<Unit>() {
    override fun invoke() {
        SyncUserDataWorker.enqueueUniqueWork(workManager)
    }
}
