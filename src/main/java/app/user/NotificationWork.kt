package app.user

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import tech.torravel.workers.ScheduleNotificationsWorker
import java.util.concurrent.TimeUnit

/**
 * Schedules the notifications once a day while the network is up, under the unique name that
 * sign-out and account deletion cancel. [resetNotificationTime] starts the period anew from now;
 * otherwise a schedule already enqueued is kept.
 */
fun enqueueNotificationWork(resetNotificationTime: Boolean, context: Context) {
    val request = PeriodicWorkRequestBuilder<ScheduleNotificationsWorker>(1, TimeUnit.DAYS)
        .setConstraints(ScheduleNotificationsWorker.constraints)
        .build()
    val policy = if (resetNotificationTime) ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE else ExistingPeriodicWorkPolicy.KEEP
    WorkManager.getInstance(context).enqueueUniquePeriodicWork("schedule_notifications_periodic_work", policy, request)
}
