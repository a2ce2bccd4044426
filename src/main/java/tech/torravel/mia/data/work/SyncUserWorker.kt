/*
 * Runs SyncUserUseCase as WorkManager work and reports success, or failure on any Exception.
 */
package tech.torravel.mia.data.work

import androidx.work.WorkManager
import app.user.SyncUserUseCase
import android.content.Context
import androidx.work.WorkerParameters
import org.koin.core.component.inject

class SyncUserWorker(appContext: Context, params: WorkerParameters) : BaseWorker(appContext, params) {

    companion object {
        fun enqueue(workManager: WorkManager) = enqueueSyncWork(workManager, SyncUserWorker::class.java, "sync_user_worker")
    }

    override suspend fun doWork(): Result {
        // Resolved on first use inside the try, so its lookup happens during the run rather than
        // at construction.
        val syncUseCase by inject<SyncUserUseCase>()
        return try {
            syncUseCase.runWithDispatcher()
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
