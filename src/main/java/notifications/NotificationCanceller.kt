/*
 * Cancels every notification the app has posted, either when invoked through its WorkScheduler
 * base or when cancelAllNotifications is called directly.
 */
package notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import state.ResourceSource as WorkScheduler

class NotificationCanceller(val context: Context) : WorkScheduler<Unit>() {

    override fun invoke() = cancelAllNotifications()

    fun cancelAllNotifications() {
        NotificationManagerCompat.from(context).cancelAll()
    }
}
