/*
 * Turns a scheduled-notification broadcast into a one-off background job. It reads the schedule
 * time and notification id from the intent and passes them to MaybeShowNotificationWorker as
 * WorkManager input data, so the work runs outside onReceive.
 */
package tech.torravel.notifications.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import tech.torravel.workers.MaybeShowNotificationWorker

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "tech.torravel.notifications.ACTION_SYSTEM_NOTIFICATION") return

        // Missing extras fall back to 0, which is epoch time, and to -1, and these defaults are
        // passed on unchanged.
        val scheduleDate = intent.getLongExtra("extra_schedule_date", 0L)
        val notificationId = intent.getIntExtra("extra_notification_id", -1)

        val workManager = WorkManager.getInstance(context)

        val oneTimeWorkRequest = OneTimeWorkRequestBuilder<MaybeShowNotificationWorker>()
            .setInputData(
                Data.Builder()
                    .putInt("notification-id", notificationId)
                    .putLong("notification-date", scheduleDate)
                    .build()
            )
            .build()

        workManager.enqueue(oneTimeWorkRequest)
    }
}
