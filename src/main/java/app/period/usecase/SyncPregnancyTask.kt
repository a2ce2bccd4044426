/*
 * Enqueues SyncPregnancyWorker with WorkManager; invoke returns once the work is queued, not after
 * it runs.
 */
package app.period.usecase

import androidx.work.WorkManager

import state.ResourceSource as WorkScheduler

import tech.torravel.mia.data.work.SyncPregnancyWorker

public class SyncPregnancyTask(
    private val workManager: WorkManager,
) : WorkScheduler<Unit>() {

    override fun invoke() {
        SyncPregnancyWorker.enqueue(workManager)
    }
}
