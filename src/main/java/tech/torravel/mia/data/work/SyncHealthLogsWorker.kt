/*
 * Background job that runs SyncHealthLogsUseCase and awaits it. It returns failure on any
 * exception and success otherwise.
 */
package tech.torravel.mia.data.work

import androidx.work.WorkManager
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.user.SyncHealthLogsUseCase

class SyncHealthLogsWorker(
    appContext: Context,
    params: WorkerParameters
) : BaseWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // Lazy lookup whose first access sits inside the try, so a Koin resolution error is also
        // reported as failure.
        val syncHealthLogsUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<SyncHealthLogsUseCase>() }

        try {
            syncHealthLogsUseCase.dispatchAndAwait()
        } catch (ex: Exception) {
            return Result.failure()
        }

        return Result.success()
    }

    companion object {
        fun enqueue(workManager: WorkManager) = enqueueSyncWork(workManager, SyncHealthLogsWorker::class.java, "sync_health_logs_worker")
        /**
         * Uses the same name string passed to enqueueSyncWork in enqueue, so the two must stay
         * identical.
         */
        fun cancel(workManager: WorkManager) = workManager.cancelUniqueWork("sync_health_logs_worker")
    }
}
