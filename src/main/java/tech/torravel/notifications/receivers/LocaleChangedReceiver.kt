/*
 * Reacts to the system's locale-change broadcast by enqueuing one run of the
 * notification-scheduling worker.
 */
package tech.torravel.notifications.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import tech.torravel.workers.ScheduleNotificationsWorker

/**
 * Scheduled notifications carry texts of the old language: they are scheduled again.
 */
class LocaleChangedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A delivery with any other action enqueues nothing.
        if (intent.action != Intent.ACTION_LOCALE_CHANGED) return
        // This is a plain enqueue, not unique work, so two quick locale changes queue two runs.
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequestBuilder<ScheduleNotificationsWorker>().build())
    }
}
