/*
 * Background job that runs SyncContentUseCase and waits for it. Any exception maps to
 * Result.failure(), and a normal return maps to Result.success().
 */
package tech.torravel.mia.data.work

import androidx.work.WorkManager
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.user.SyncContentUseCase

class SyncSavedContentWorker(
    appContext: Context,
    params: WorkerParameters
) : BaseWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // Resolved from Koin on first use, which happens inside the try block below.
        val syncContentUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<SyncContentUseCase>() }

        try {
            syncContentUseCase.dispatchAndAwait()
        } catch (ex: Exception) {
            return Result.failure()
        }

        return Result.success()
    }

    companion object {
        fun enqueue(workManager: WorkManager) = enqueueSyncWork(workManager, SyncSavedContentWorker::class.java, "sync_saved_content_worker")
    }
}
