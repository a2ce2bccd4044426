/*
 * Runs RegisterPushTokenUseCase as WorkManager work and waits for it, reporting success or
 * failure. Enqueueing passes KEEP under a fixed unique name.
 */
package tech.torravel.mia.data.work

import androidx.work.WorkManager
import androidx.work.ExistingWorkPolicy
import app.user.RegisterPushTokenUseCase
import android.content.Context
import androidx.work.WorkerParameters
import org.koin.core.component.inject

class UpdatePushTokenWorker(appContext: Context, params: WorkerParameters) : BaseWorker(appContext, params) {

    companion object {
        fun enqueueUniqueWork(workManager: WorkManager) = enqueueSyncWork(workManager, UpdatePushTokenWorker::class.java, "update_push_token_worker", ExistingWorkPolicy.KEEP)
        /**
         * This name must match the one passed in enqueueUniqueWork, or cancel targets different
         * work.
         */
        fun cancel(workManager: WorkManager) = workManager.cancelUniqueWork("update_push_token_worker")
    }

    override suspend fun doWork(): Result {
        val pushTokenUseCase by inject<RegisterPushTokenUseCase>()
        return try {
            // A thrown Exception here ends as Result.failure.
            pushTokenUseCase.dispatchAndAwait()
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
