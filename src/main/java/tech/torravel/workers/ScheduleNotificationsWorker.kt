/*
 * Asks the shared notification scheduler to schedule all alarms as one background job, reporting
 * success unless that call throws.
 */
package tech.torravel.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import app.util2.sharedState

class ScheduleNotificationsWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val notificationScheduler = sharedState!!

        return try {
            notificationScheduler.scheduleAllAlarms()

            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }

    companion object {
        /**
         * Network requirement for enqueueing this worker: work built with it waits until a
         * connection is available.
         */
        val constraints = Constraints(
            requiredNetworkType = NetworkType.CONNECTED,
        )
    }
}
