/*
 * Turns a notification type into a posted Android notification: the type drives the id, analytics
 * key, default text, title and both images, execute forwards to showNotification, and posting
 * happens only with the notification permission granted. The inherited context resolves strings,
 * resources and the launch intent; the context passed to execute builds the notification and is
 * checked for the permission.
 */
package app.notifications

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.notify.NotificationType2 as NotificationType
import cyvinia.menstruationtracker.fertilityapp.R
import kotlin.math.abs
import tech.torravel.mia.presentation.MainActivity

abstract class ScheduledNotification(appContext: Context) : BaseReminderNotification(appContext) {
    /**
     * Its key also forms the id: with a key of 3 and a show time hash of 1234567, 1234567 / 100 =
     * 12345, then / 100 = 123, giving 13123. A hash of -1234567 gives the same id because abs acts
     * after the first division.
     */
    abstract val notificationType: NotificationType

    // "1" + type key + a value derived from the show time
    override val notificationId: Int
        get() = "1${notificationType.key}${(abs(showTime.hashCode() / 100) / 100)}".toInt()

    /**
     * Every subclass reports the type's analytics name as its event key.
     */
    final override val eventKey: String
        get() = notificationType.analyticsName

    /**
     * Null text means the type's default string is shown, so the flag follows text directly.
     */
    final override val isDefaultText: Boolean
        get() = text == null

    final override suspend fun execute(
        notificationManager: NotificationManagerCompat,
        context: Context,
    ) {
        showNotification(notificationManager, context)
    }

    open val message: String
        get() {
            // The local copy lets the null check smart cast, which the abstract property itself
            // does not allow.
            val text = text
            if (text != null) {
                return text
            }
            // With no custom text the type's default resource is looked up; a null id makes error
            // throw IllegalStateException.
            val notificationTextResId = notificationType.getDefaultTextResId(true)
                ?: error("Provide string or its id or override getMessage method")
            return context.getString(notificationTextResId)
        }

    private suspend fun showNotification(notificationManager: NotificationManagerCompat, targetContext: Context) {
        // DailyTipReminder shows its advice, DailyLogReminder prefers customText and falls back to
        // message when that is null; all other types use message.
        val text = when (this) {
            is DailyTipReminder -> advice
            is DailyLogReminder -> customText ?: message
            else -> message
        }
        // A null title id or an empty string both leave the title null.
        val title = notificationType.titleResId?.let { context.getString(it) }?.takeIf { it.isNotEmpty() }

        val notification = NotificationCompat.Builder(targetContext, channelId).apply {
            setCategory(NotificationCompat.CATEGORY_ALARM)
            setContentTitle(title)
            setContentText(text)

            // Tapping opens MainActivity with the type and both default flags as extras.
            Intent(context, MainActivity::class.java).apply {
                putExtra("notification_type", notificationType)
                putExtra("is_default_text", isDefaultText)
                putExtra("is_default_time", isDefaultTime)
            }.also { intent ->
                val pendingIntent =
                    PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,)
                // notificationId as request code gives each id its own PendingIntent;
                // FLAG_UPDATE_CURRENT refreshes the extras of an existing one, and FLAG_IMMUTABLE
                // sets the mutability Android 12 and later require.
                setContentIntent(pendingIntent)
            }

            // This when must cover every NotificationType, so a new type needs a branch here and
            // in the large-icon when below. If decoding returns null the big-picture style is
            // skipped.
            BitmapFactory.decodeResource(
                context.resources, when (notificationType) {
                    NotificationType.PeriodStart -> R.drawable.ic_notification_start
                    NotificationType.PeriodEnd -> R.drawable.ic_notification_end
                    NotificationType.PeriodInCoupleOfDays -> R.drawable.ic_notification_days
                    NotificationType.PeriodDelay -> R.drawable.ic_notification_period
                    NotificationType.FertilityStart -> R.drawable.ic_notification_fertility_start
                    NotificationType.FertilityEnd -> R.drawable.ic_notification_fertility_end
                    NotificationType.OvulationToday -> R.drawable.ic_notification_ovulation
                    NotificationType.WeDecodeReady -> R.drawable.ic_notification_decode
                    NotificationType.DailyTip, NotificationType.DailyHighlight -> R.drawable.ic_notification_tip
                    NotificationType.EveningTracking -> R.drawable.ic_notification_evening
                    NotificationType.DailyLog, NotificationType.DailyLogPregnancy -> R.drawable.ic_notification_log
                    NotificationType.FirstPeriodLog -> R.drawable.ic_notification_first_period
                },
            )?.let { picture ->
                setStyle(NotificationCompat.BigPictureStyle().bigPicture(picture))
            }
            setSmallIcon(R.drawable.ic_launcher_foreground)
            // Uses the large variant of the same type's image.
            setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources, when (notificationType) {
                        NotificationType.PeriodStart -> R.drawable.ic_notification_start_large
                        NotificationType.PeriodEnd -> R.drawable.ic_notification_end_large
                        NotificationType.PeriodInCoupleOfDays -> R.drawable.ic_notification_days_large
                        NotificationType.PeriodDelay -> R.drawable.ic_notification_period_large
                        NotificationType.FertilityStart -> R.drawable.ic_notification_fertility_start_large
                        NotificationType.FertilityEnd -> R.drawable.ic_notification_fertility_end_large
                        NotificationType.OvulationToday -> R.drawable.ic_notification_ovulation_large
                        NotificationType.WeDecodeReady -> R.drawable.ic_notification_decode_large
                        NotificationType.DailyTip, NotificationType.DailyHighlight -> R.drawable.ic_notification_tip_large
                        NotificationType.EveningTracking -> R.drawable.ic_notification_evening_large
                        NotificationType.DailyLog, NotificationType.DailyLogPregnancy -> R.drawable.ic_notification_log_large
                        NotificationType.FirstPeriodLog -> R.drawable.ic_notification_first_period_large
                    },
                )
            )

            setAutoCancel(true)
            // Waits 200 ms, vibrates 500 ms, pauses 200 ms; on Android 8 and later the channel's
            // settings take precedence.
            setVibrate(longArrayOf(200, 500, 200))
        }.build()
        // Without POST_NOTIFICATIONS the built notification is dropped silently.
        if (ContextCompat.checkSelfPermission(
                targetContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Posting an id already on screen replaces that notification instead of adding
            // another.
            notificationManager.notify(notificationId, notification)
        }
    }
}
