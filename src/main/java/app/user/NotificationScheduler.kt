package app.user

import android.content.Context
import app.util3.AppHelpers
import app.util2.sharedState
import state.ContextHolder

class NotificationScheduler(private val context: Context) : ContextHolder<Unit>() {

    override suspend fun runAsync() {
        val workManager = H2.I_2.d(context)
        workManager.cancelUniqueWork("schedule_notifications_periodic_work")
        // sharedState must be set before this runs; otherwise !! throws NullPointerException.
        sharedState!!.refresh()
        AppHelpers.enqueueNotificationWork(true, context)
    }
}
