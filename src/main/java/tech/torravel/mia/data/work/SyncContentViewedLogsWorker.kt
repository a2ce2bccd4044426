/*
 * Background job that runs ClearContentUseCase to completion and reports failure on any exception.
 */
package tech.torravel.mia.data.work

import androidx.work.WorkManager
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.user.ClearContentUseCase

class SyncContentViewedLogsWorker(
    appContext: Context,
    params: WorkerParameters
) : BaseWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // Resolved on first use inside the try, so a Koin lookup error also ends as failure.
        val clearContentUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ClearContentUseCase>() }

        try {
            clearContentUseCase.dispatchAndAwait()
        } catch (ex: Exception) {
            return Result.failure()
        }

        return Result.success()
    }

    companion object {
        fun enqueue(workManager: WorkManager) = enqueueSyncWork(workManager, SyncContentViewedLogsWorker::class.java, "sync_content_viewed_logs_worker")
        /**
         * Uses the same name string that enqueue passes to enqueueSyncWork, so keep the two
         * identical when renaming.
         */
        fun cancel(workManager: WorkManager) = workManager.cancelUniqueWork("sync_content_viewed_logs_worker")
    }
}
