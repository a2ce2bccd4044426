/*
 * Shared logic for pill-plan notifications: subclasses supply dradario, type, time, showTime, text
 * and isRepeating, and this class derives the channel, event key, id, default flags and alarm time
 * from them. onAlarmDue schedules the next showTime, and shouldSchedule gates on isRepeating, an
 * empty todayEvents and the time having come. execute builds the notification with title, text,
 * icons and an optional log action, then posts it. cycleDay gives subclasses the current 1-based
 * day within the pill cycle.
 */
package app.notifications

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.notify.NotificationType
import app.notify.NotificationType.PillFreePeriod
import app.notify.NotificationType.PillsRefill
import app.notify.NotificationType.RepeatUntilIntake
import app.notify.NotificationType.TakePill
import app.notify.NotificationType.TakePlacebo
import app.pills.PillPlan
import cyvinia.menstruationtracker.fertilityapp.R
import tech.torravel.mia.presentation.MainActivity
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import kotlin.math.abs

/**
 * Base for pill-plan reminders: all post on the dradario channel and use the type's analytics
 * name as the event key.
 */
abstract class DradarioNotification(
    appContext: Context,
) : BaseReminderNotification(appContext) {

    final override val channelId: String get() = DRADARIO_CHANNEL_ID

    abstract val dradario: PillPlan

    final override val eventKey: String
        get() = type.analyticsName

    abstract val type: NotificationType

    open val title: String
        get() = context.getString(type.titleResId)

    open val text2: String
        get() {
            val text = text
            // A null custom text falls back to the type's default string; isDefaultText reports
            // the same null check.
            return if (text != null) text else context.getString(type.textResId)
        }

    final override val isDefaultText: Boolean
        get() = text == null

    /**
     * True when the chosen show time equals the subclass's default time.
     */
    final override val isDefaultTime: Boolean
        get() = showTime == time

    // The type key followed by a suffix derived from the show time
    final override val notificationId: Int
        get() {
            // Example: type key 3 and a show-time hash of 1234567 give the suffix 12345 and the id
            // 312345. String.toInt throws NumberFormatException when the joined digits exceed the
            // Int range.
            return abs(showTime.hashCode() / 100).toString(10).let {
                "${type.key}$it".toInt()
            }
        }

    override fun onAlarmDue() {
        var alarmTime = LocalDateTime.of(LocalDate.now(), showTime)
        // A show time that has already passed today moves to the same time tomorrow, e.g. 07:00 at
        // 09:30 becomes tomorrow 07:00.
        if (alarmTime.isBefore(LocalDateTime.now())) {
            alarmTime = alarmTime.plusDays(1L)
        }
        scheduleWithJitter(alarmTime)
    }

    override suspend fun shouldSchedule(time: LocalDateTime): Boolean {
        return if (isRepeating) {
            val now = LocalDateTime.now()
            val outdatedEvents = todayEvents
            // Requires isRepeating, an empty todayEvents and a current moment at or after the
            // requested time; TakePill, TakePlacebo and PillsRefill add cycle checks on top of
            // this result.
            outdatedEvents.isEmpty() && !now.isBefore(time)
        } else {
            false
        }
    }

    abstract val time: LocalTime

    final override suspend fun execute(
        manager: NotificationManagerCompat,
        context: Context,
    ) = manager.sendNotification(context)

    /**
     * The log intent carries the action log_pill, so it stays a separate PendingIntent from the
     * content intent although both use notificationId as the request code. FLAG_UPDATE_CURRENT
     * refreshes its extras, and returning null omits the button.
     */
    open fun createLogAction(): NotificationCompat.Action? = NotificationCompat.Action(
        null,
        context.getString(R.string.action_log_pill),
        PendingIntent.getActivity(
            context,
            notificationId,
            Intent(context, MainActivity::class.java)
                .setAction("log_pill")
                .putExtra("notification_type", type)
                .putExtra("is_action", true)
                .putExtra("notification_id", notificationId),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    )

    private suspend fun NotificationManagerCompat.sendNotification(
        context: Context,
    ) {
        val notification = NotificationCompat.Builder(context, channelId).apply {
            setCategory(Notification.CATEGORY_ALARM)
            // An empty title is passed as null, leaving the notification without a title.
            setContentTitle(title.ifEmpty { null })
            setContentText(text2)
            setContentIntent(
                PendingIntent.getActivity(
                    this@DradarioNotification.context,
                    notificationId,
                    Intent(this@DradarioNotification.context, MainActivity::class.java)
                        .putExtra("notification_type", type),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                )
            )
            // The big picture shows largeIcon, while the large-icon slot receives smallIcon.
            setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(largeIcon)
            )
            setSmallIcon(R.drawable.ic_launcher_foreground)
            setLargeIcon(smallIcon)
            setAutoCancel(true)
            // Pattern: wait 200 ms, vibrate 500 ms, pause 200 ms.
            setVibrate(longArrayOf(200, 500, 200))
            createLogAction()?.let { addAction(it) }
        }.build()
        // Without the POST_NOTIFICATIONS grant the notification is built but not posted, and no
        // error is raised.
        if (
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            notify(notificationId, notification)
        }
    }

    open val largeIcon: Bitmap
        get() = BitmapFactory.decodeResource(
            context.resources,
            when (type) {
                RepeatUntilIntake,
                TakePill -> R.drawable.img_take_pill

                TakePlacebo -> R.drawable.img_take_placebo

                PillFreePeriod -> R.drawable.img_pill_free_period

                PillsRefill -> R.drawable.img_pills_refill
            }
        )

    open val smallIcon: Bitmap
        get() = BitmapFactory.decodeResource(
            context.resources,
            when (type) {
                RepeatUntilIntake,
                TakePill -> R.drawable.il_take_pill

                TakePlacebo -> R.drawable.il_take_placebo
                PillFreePeriod -> R.drawable.il_pill_free_period

                PillsRefill -> R.drawable.il_pills_refill
            }
        )

    val cycleDay: Int
        get() {
            val initialDate = dradario.startDate
            val currentDate = LocalDate.now()
            // Example: a plan started 30 days ago with a cycle length of 28 gives 30 % 28 + 1 = 3.
            // A start date in the future gives a result of zero or below, and a cycle length of
            // zero throws ArithmeticException.
            return (ChronoUnit.DAYS.between(initialDate, currentDate) %
                    dradario.pillType.cycleLength).toInt() + 1
        }

    companion object {
        const val DRADARIO_CHANNEL_ID =
            "fem_health_dradario_notifications_channel"
    }
}
