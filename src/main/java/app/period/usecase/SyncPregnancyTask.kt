package app.period.usecase

import androidx.work.WorkManager

import state.WorkScheduler

import tech.torravel.mia.data.work.SyncPregnancyWorker

public class SyncPregnancyTask(
    private val workManager: WorkManager,
) : WorkScheduler() {

    /**
     * Scheduling is left to SyncPregnancyWorker, using the injected WorkManager.
     */
    public fun enqueueSync() {
        SyncPregnancyWorker.enqueue(workManager)
    }
}
