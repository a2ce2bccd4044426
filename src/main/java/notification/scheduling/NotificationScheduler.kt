/*
 * Coordinates the AlarmScheduler instances that a subclass returns from getAlarms. It creates the
 * notification channels during construction. It lets every alarm reschedule itself, and it stores
 * an event row whenever an alarm accepts a date. It also cancels all alarms and clears the stored
 * events. Database writes are moved to Dispatchers.IO, while the list of alarms and the handling
 * of due alarms come from the subclass.
 */
package notification.scheduling

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import androidx.core.app.NotificationManagerCompat
import androidx.room.Room
import app.notifications.model.NotificationChannelInfo
import app.schedule2.ScheduledNotice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tech.torravel.notifications.data.database.NotificationsDatabase
import java.time.LocalDateTime

abstract class NotificationScheduler constructor(appContext: Context) {
    private val notificationManager = NotificationManagerCompat.from(appContext)

    private val database = lazy {
        Room
            .databaseBuilder(
                /* context = */ appContext,
                /* klass = */ NotificationsDatabase::class.java,
                /* name = */ NotificationsDatabase.NOTIFICATIONS_DB_NAME
            )
            .build()
    }

    /**
     * notificationManager is declared above this block, so it is already initialized when the
     * channels are created. Moving this block higher would leave it null.
     */
    init {
        createNotificationChannels(appContext)
    }

    suspend fun scheduleAllAlarms() {
        getAlarms().forEach { it.onAlarmDue() }
    }

    /**
     * Only the first alarm whose notificationId matches is used. An unknown id does nothing.
     */
    suspend fun scheduleEvent(notificationId: Int, scheduledDate: LocalDateTime) {
        getAlarms()
            .find { it.notificationId == notificationId }
            ?.let { alarm ->
                val alarmId = alarm.notificationId

                if (alarm.shouldSchedule(scheduledDate)) {
                    withContext(Dispatchers.IO) {
                        // The inserted row has a null id and records the current time as
                        // shown_date, so todayEvents can later return it.
                        database.value
                            .notificationDao()
                            .insertEvent(ScheduledNotice(null, scheduledDate, LocalDateTime.now(), alarmId))
                    }
                    handleDueAlarm(alarm)
                }

                alarm.onAlarmDue()
            }
    }

    /**
     * Runs on every construction. Creating a channel whose id already exists does not reset the
     * user's settings for that channel.
     */
    fun createNotificationChannels(context: Context) {
        listOf(
            NotificationChannelInfo(
                id = "fem_health_default_notifications_channel",
                title = "Default",
                importance = NotificationManager.IMPORTANCE_HIGH,
                vibrationPattern = longArrayOf(200L, 200L, 500L)
            ),
            NotificationChannelInfo(
                id = "fem_health_dradario_notifications_channel",
                title = "Dradario",
                importance = NotificationManager.IMPORTANCE_HIGH,
                vibrationPattern = longArrayOf(200L, 200L, 500L)
            ),
            NotificationChannelInfo(
                id = "fem_health_remote_notifications_channel",
                title = "Important updates",
                importance = NotificationManager.IMPORTANCE_DEFAULT,
                vibrationPattern = longArrayOf(200L, 200L, 500L)
            ),
        ).forEach { channelInfo ->
            val channel = NotificationChannel(channelInfo.id, channelInfo.title, channelInfo.importance)
            // Vibration is enabled only for channels that define a pattern. All three channels
            // here define one.
            channelInfo.vibrationPattern?.let {
                channel.enableVibration(true)
                channel.vibrationPattern = it
            }
            channel.enableLights(true)
            channel.lightColor = Color.BLUE
            notificationManager.createNotificationChannel(channel)
        }
    }

    suspend fun cancelPendingAlarms() {
        getAlarms().forEach {
            // The date passed here is irrelevant, because cancellation matches the PendingIntent
            // on its request code and intent, not on its extras.
            val pendingIntent = it.createPendingIntent(LocalDateTime.now())
            it.alarmManager.cancel(pendingIntent)
        }
        // All stored events are deleted too, so todayEvents returns empty afterwards.
        withContext(Dispatchers.IO) {
            database.value.notificationDao().deleteAllEvents()
        }
    }

    /**
     * Supplies the alarms that every method here iterates over or searches.
     */
    abstract suspend fun getAlarms(): List<AlarmScheduler>

    /**
     * Called only after shouldSchedule returns true and the event row has been inserted.
     */
    abstract suspend fun handleDueAlarm(alarmScheduler: AlarmScheduler)
}
