/*
 * Gives every reminder one notification channel and a shared contract of text, show time and
 * flags; subclasses call scheduleWithJitter to set their alarm and implement execute to post.
 */
package app.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import notification.scheduling.AlarmScheduler
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit

abstract class BaseReminderNotification(appContext: Context) : AlarmScheduler(appContext) {

    /**
     * Shared by all subclasses, so every reminder posts to this one channel.
     */
    override val channelId = "fem_health_default_notifications_channel"

    abstract val text: String?
    abstract val showTime: LocalTime
    abstract val isDefaultText: Boolean
    abstract val isDefaultTime: Boolean
    abstract val isRepeating: Boolean

    // Schedules at the given time shifted by a random number of minutes in -5..5
    fun scheduleWithJitter(dateTime: LocalDateTime) {
        // The range includes both ends, so 09:00 lands anywhere from 08:55 to 09:05.
        val jitter = (-5..5).random()
        scheduleAlarm(dateTime.plus(jitter.toLong(), ChronoUnit.MINUTES))
    }

    abstract suspend fun execute(notificationManager: NotificationManagerCompat, context: Context)
}
