package tech.torravel.notifications.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import tech.torravel.workers.ScheduleNotificationsWorker

/**
 * Alarms do not survive a reboot: after boot the notification alarms are set again.
 */
class BootCompletedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequestBuilder<ScheduleNotificationsWorker>().build())
    }
}
