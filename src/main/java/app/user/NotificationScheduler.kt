/*
 * Resets notification scheduling: cancels the unique periodic work, reschedules all alarms through
 * the shared state, then enqueues notification work again with true.
 */
package app.user

import android.content.Context
import androidx.work.WorkManager
import app.util2.sharedState
import state.ContextHolder

class NotificationScheduler(private val context: Context) : ContextHolder() {

    override suspend fun runAsync() {
        val workManager = WorkManager.getInstance(context)
        workManager.cancelUniqueWork("schedule_notifications_periodic_work")
        // The !! throws NullPointerException when sharedState is null, after the work has already
        // been cancelled.
        sharedState!!.scheduleAllAlarms()
        enqueueNotificationWork(true, context)
    }
}
