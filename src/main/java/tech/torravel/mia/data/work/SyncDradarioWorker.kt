/*
 * Background job that runs SyncCycleUseCase to completion. An exception from the use case, or from
 * resolving it through Koin, makes the run fail.
 */
package tech.torravel.mia.data.work

import androidx.work.WorkManager
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.user.SyncCycleUseCase

class SyncDradarioWorker(
    appContext: Context,
    params: WorkerParameters
) : BaseWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val syncCycleUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<SyncCycleUseCase>() }
        try {
            syncCycleUseCase.dispatchAndAwait()
        } catch (ex: Exception) {
            return Result.failure()
        }

        return Result.success()
    }

    companion object {
        /**
         * Registers through enqueueSyncWork under the name sync_dradario_worker. This worker has
         * no cancel helper.
         */
        fun enqueue(workManager: WorkManager) = enqueueSyncWork(workManager, SyncDradarioWorker::class.java, "sync_dradario_worker")
    }
}
