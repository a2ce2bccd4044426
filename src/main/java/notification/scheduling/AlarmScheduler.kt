/*
 * Base class for one kind of scheduled notification. Subclasses supply the id, key and channel, a
 * suspend check on whether a date should be scheduled, and the work to do when the alarm is due.
 * scheduleAlarm builds a broadcast PendingIntent aimed at NotificationReceiver that carries the
 * trigger time and notificationId, and registers it as an exact wake-up alarm. Because
 * notificationId is the request code, each subclass owns a single alarm slot, and scheduling again
 * replaces the earlier alarm. todayEvents reads this id's stored rows for the current local day.
 */
package notification.scheduling

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.AlarmManagerCompat
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import app.notifications.model.NotificationEvent
import app.schedule2.ScheduledNotice
import tech.torravel.notifications.data.database.NotificationsDatabase
import tech.torravel.notifications.receivers.NotificationReceiver
import throttle.DateTimeUtils
import java.time.LocalDate
import java.time.LocalDateTime

abstract class AlarmScheduler {
    /**
     * Set once in the constructor. alarmManager is also used by
     * NotificationScheduler.cancelPendingAlarms to cancel the intent built by createPendingIntent.
     */
    val context: Context
    val alarmManager: AlarmManager

    /**
     * Built on first use, so only todayEvents opens the database.
     */
    private val database = lazy {
        Room
            .databaseBuilder(
                context,
                NotificationsDatabase::class.java,
                NotificationsDatabase.NOTIFICATIONS_DB_NAME
            )
            .build()
    }

    constructor(appContext: Context) {
        context = appContext
        alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    /**
     * NotificationScheduler.scheduleEvent calls this before it stores an event and calls
     * handleDueAlarm. Returning false skips both, but onAlarmDue still runs.
     */
    abstract suspend fun shouldSchedule(scheduleDate: LocalDateTime): Boolean

    /**
     * Serves as the PendingIntent request code, as the notification_id filter in todayEvents and
     * as an intent extra, so it must be unique among the schedulers returned by getAlarms.
     */
    abstract val notificationId: Int

    abstract val eventKey: String

    abstract val channelId: String

    /**
     * Called by scheduleAllAlarms and at the end of every scheduleEvent that finds this alarm.
     */
    abstract fun onAlarmDue()

    /**
     * Queries the database again on each access and blocks the calling thread, so callers must
     * stay off the main thread and outside suspending Room transactions.
     */
    internal val todayEvents: List<NotificationEvent> get() {
        val todayStart = LocalDate.now().atStartOfDay()
        // The window runs from 00:00:00 to 23:59:59 of today, and BETWEEN includes both ends.
        val todayEnd = LocalDate.now().plusDays(1).atStartOfDay().minusSeconds(1)

        val db = database.value
        // scheduled_date holds epoch seconds, so both local bounds are converted in the system
        // zone before binding.
        val startTimestamp = todayStart.atZone(DateTimeUtils.systemZone).toEpochSecond()
        val endTimestamp = todayEnd.atZone(DateTimeUtils.systemZone).toEpochSecond()
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM notification_events WHERE (scheduled_date BETWEEN ? AND ?) AND notification_id=?",
            3
        )
        query.bindLong(1, startTimestamp)
        query.bindLong(2, endTimestamp)
        query.bindLong(3, notificationId.toLong())
        db.assertNotSuspendingTransaction()
        // The cursor and the pooled query are released in the finally block below, even when a row
        // fails to convert.
        val cursor = androidx.room.util.query(db, query, false, null)
        val events: ArrayList<ScheduledNotice>
        try {
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val scheduledDateIndex = getColumnIndexOrThrow(cursor, "scheduled_date")
            val shownDateIndex = getColumnIndexOrThrow(cursor, "shown_date")
            val notificationIdIndex = getColumnIndexOrThrow(cursor, "notification_id")
            events = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                // Only id may be null. A null scheduled_date or shown_date throws and aborts the
                // whole read, with no partial list returned.
                val id = if (cursor.isNull(idIndex)) null else cursor.getInt(idIndex)
                val scheduledDate = (if (cursor.isNull(scheduledDateIndex)) null else cursor.getLong(scheduledDateIndex))
                    ?.let { DateTimeUtils.fromEpochSecond(it) }
                    ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                val shownDate = (if (cursor.isNull(shownDateIndex)) null else cursor.getLong(shownDateIndex))
                    ?.let { DateTimeUtils.fromEpochSecond(it) }
                    ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                val notificationId = cursor.getInt(notificationIdIndex)
                events.add(ScheduledNotice(id, scheduledDate, shownDate, notificationId))
            }
        } finally {
            cursor.close()
            query.release()
        }

        // The row id is not carried into NotificationEvent.
        return events
            .map { NotificationEvent(it.scheduledDate, it.shownDate, it.repeatCount) }
    }

    fun scheduleAlarm(scheduleDate: LocalDateTime) {
        Log.d("Notification", "scheduled alarm with id $eventKey on $scheduleDate")
        val pendingIntent = createPendingIntent(scheduleDate)
        // The same local date-time is converted again inside createPendingIntent, so the extra
        // matches this trigger time in milliseconds.
        val triggerTimeMillis = scheduleDate.atZone(DateTimeUtils.systemZone).toInstant().toEpochMilli()
        // RTC_WAKEUP wakes the device at the wall-clock time, and the compat call picks the exact,
        // idle-allowed API available on the running version.
        AlarmManagerCompat.setExactAndAllowWhileIdle(
            alarmManager,
            AlarmManager.RTC_WAKEUP,
            triggerTimeMillis,
            pendingIntent
        )
    }

    fun createPendingIntent(scheduleDate: LocalDateTime): PendingIntent {
        val alarmIntent = Intent(context, NotificationReceiver::class.java).apply {
            action = "tech.torravel.notifications.ACTION_SYSTEM_NOTIFICATION"
            putExtra(
                "extra_schedule_date",
                scheduleDate.atZone(DateTimeUtils.systemZone).toInstant().toEpochMilli()
            )
            putExtra("extra_notification_id", notificationId)
        }
        // From Android 12, a PendingIntent must declare its mutability explicitly.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching intent.
        val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // PendingIntent matching ignores extras, so any schedule date produces a handle to the
        // same alarm for this notificationId.
        return PendingIntent.getBroadcast(context, notificationId, alarmIntent, pendingIntentFlags)
    }
}
