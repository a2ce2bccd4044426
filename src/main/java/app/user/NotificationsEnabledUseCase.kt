/*
 * Reports whether the app's notifications are enabled by asking the system NotificationManager on
 * every call instead of caching the answer.
 */
package app.user

import android.app.NotificationManager
import android.content.Context
import state.ResourceSource

class NotificationsEnabledUseCase(private val context: Context) : ResourceSource<Boolean?>() {
    override fun invoke(): Boolean {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return manager.areNotificationsEnabled()
    }
}
