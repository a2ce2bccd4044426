/*
 * Cancels the unique work named schedule_notifications_periodic_work and then has the shared
 * scheduler set up all alarms, in that order.
 */
package notifications

import app.util2.sharedState as stateScheduler
import android.content.Context
import androidx.work.WorkManager
import state.ContextHolder
import tech.torravel.workers.ScheduleNotificationsWorker

class ScheduleNotificationsTask(private val context: Context) : ContextHolder() {

    override suspend fun runAsync() {

        val constraints = ScheduleNotificationsWorker.constraints

        val wm = WorkManager.getInstance(context)

        wm.cancelUniqueWork("schedule_notifications_periodic_work")

        // sharedState must be set before this runs; if it is null, the !! throws
        // NullPointerException.
        stateScheduler!!.scheduleAllAlarms()
    }

}
