/*
 * Background job that runs ScheduleCycleUpdateUseCase and waits for it. Any exception maps to
 * Result.failure(), and a normal return maps to success.
 */
package tech.torravel.mia.data.work

import androidx.work.WorkManager
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.user.ScheduleCycleUpdateUseCase

class SyncCoursesWorker(
    appContext: Context,
    params: WorkerParameters
) : BaseWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val scheduleCycleUpdateUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ScheduleCycleUpdateUseCase>() }

        try {
            // The lazy use case is first resolved on this line, so a Koin lookup error is caught
            // too.
            scheduleCycleUpdateUseCase.dispatchAndAwait()
        } catch (ex: Exception) {
            return Result.failure()
        }

        return Result.success()
    }

    companion object {
        fun enqueue(workManager: WorkManager) = enqueueSyncWork(workManager, SyncCoursesWorker::class.java, "sync_courses_worker")
    }
}
