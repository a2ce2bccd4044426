/*
 * Runs ResetCycleDataUseCase as WorkManager work and turns its outcome into success or failure.
 * Enqueueing passes a fixed unique name with ExistingWorkPolicy.KEEP.
 */
package tech.torravel.mia.data.work

import androidx.work.WorkManager
import androidx.work.ExistingWorkPolicy
import app.user.ResetCycleDataUseCase
import android.content.Context
import androidx.work.WorkerParameters
import org.koin.core.component.inject

class SyncUserDataWorker(appContext: Context, params: WorkerParameters) : BaseWorker(appContext, params) {

    companion object {
        fun enqueueUniqueWork(workManager: WorkManager) = enqueueSyncWork(workManager, SyncUserDataWorker::class.java, "sync_user_data_worker", ExistingWorkPolicy.KEEP)
    }

    override suspend fun doWork(): Result {
        // The use case is resolved lazily inside doWork, on first access in the try block.
        val resetCycleDataUseCase by inject<ResetCycleDataUseCase>()
        return try {
            resetCycleDataUseCase.runWithDispatcher()
            Result.success()
        } catch (e: Exception) {
            // Any Exception becomes Result.failure, not a retry.
            Result.failure()
        }
    }

}
