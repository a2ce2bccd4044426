package app.cycle

import androidx.work.WorkManager
import state.ResourceSource as WorkScheduler
import tech.torravel.mia.data.work.SyncHealthLogsWorker

/**
 * Enqueues the health-log sync (weight, temperature and the other logged values); the worker
 * sends them later, once a network is there.
 */
class HealthLogSyncScheduler(
    private val workManager: WorkManager,
) : WorkScheduler<Unit>() {

    override fun invoke() {
        SyncHealthLogsWorker.enqueue(workManager)
    }
}
