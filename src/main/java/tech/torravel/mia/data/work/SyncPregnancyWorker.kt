/*
 * Background job that runs PeriodCheckTask to completion and reports failure on any exception,
 * including one raised while resolving the task through Koin on first access.
 */
package tech.torravel.mia.data.work

import androidx.work.WorkManager
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.period.usecase.PeriodCheckTask

class SyncPregnancyWorker(
    appContext: Context,
    params: WorkerParameters
) : BaseWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val periodCheckTask by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<PeriodCheckTask>() }
        try {
            periodCheckTask.dispatchAndAwait()
        } catch (ex: Exception) {
            return Result.failure()
        }
        return Result.success()
    }

    companion object {
        /**
         * Enqueued under sync_pregnancy_worker. Unlike some sibling workers, it has no cancel
         * helper.
         */
        fun enqueue(workManager: WorkManager) = enqueueSyncWork(workManager, SyncPregnancyWorker::class.java, "sync_pregnancy_worker")
    }
}
