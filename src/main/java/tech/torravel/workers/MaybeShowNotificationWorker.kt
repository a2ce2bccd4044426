/*
 * Runs in the background with the time and id that the notification receiver put in its input
 * data. It converts the epoch-millisecond time to a local date-time in the system zone and asks
 * the shared notification scheduler to schedule that event. Any exception from the conversion or
 * the scheduling becomes a failed result, which WorkManager does not retry.
 */
package tech.torravel.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.util2.sharedState
import java.time.Instant
import java.time.LocalDateTime
import notification.scheduling.NotificationScheduler as NotificationSchedulerApi
import throttle.DateTimeUtils

class MaybeShowNotificationWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val notificationScheduler: NotificationSchedulerApi = sharedState!!

        return try {
            val scheduleDate: Long = inputData.getLong("notification-date", 0L)
            val schedule: LocalDateTime = Instant.ofEpochMilli(scheduleDate)
                .atZone(DateTimeUtils.systemZone)
                .toLocalDateTime()

            val notificationId: Int = inputData.getInt("notification-id", 0)
            notificationScheduler.scheduleEvent(notificationId, schedule)

            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
