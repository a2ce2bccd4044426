/*
 * Handles Firebase Cloud Messaging callbacks. A new token only triggers the token-update use case.
 * For messages with action "update", the model field picks the data to refresh, and most branches
 * are gated by the user's sync setting. For "subscription_cancellation", the required fields are
 * parsed, published to a value holder and shown as a notification when the channel allows it.
 * Every incoming message is then passed to pushHandler, whatever its action.
 */
package tech.torravel.mia.notifications

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.WorkManager
import app.auth.model.UserProfile
import app.cycle.HealthLogSyncScheduler
import app.cycle.model.CancellationPushInfo
import app.dispatch2.dispatch
import app.notify.CancellationSource
import app.user.ScheduleUpdatePushTokenUseCase
import app.user.UserSyncScheduler
import analytics.AnalyticsManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.model.UserApiModel
import network.model.toUserProfile
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import push.PushHandler
import tech.torravel.mia.data.work.SyncDradarioWorker
import tech.torravel.mia.data.work.SyncSavedContentWorker
import tech.torravel.mia.presentation.MainActivity

class AppFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Lazy, so it is built on first use, when the service context is available.
     */
    private val notificationManager by lazy { NotificationManagerCompat.from(this) }

    private val pushHandler: PushHandler by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val analytics: AnalyticsManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * The token argument is not used; the scheduling use case is invoked with no arguments.
     */
    override fun onNewToken(token: String) {
        val scheduleUpdatePushTokenUseCase: ScheduleUpdatePushTokenUseCase by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
        scheduleUpdatePushTokenUseCase()
    }

    @Suppress("ComplexCondition")
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val action: String? = remoteMessage.data["action"]
        if (action == "update") {
            // runBlocking holds the callback thread until the suspend check returns. The flag is
            // read once for every model, including Dradario, which ignores it.
            val isSyncEnable = runBlocking { GlobalContext.get().get<UserSyncScheduler>().isSyncEnable() }
            val model: String? = remoteMessage.data["model"]

            // A missing or unknown model matches no branch, so nothing is refreshed, but
            // pushHandler still runs below.
            when (model) {
                "User" -> {
                    if (isSyncEnable) {
                        val json: Json by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
                        val userSyncScheduler: UserSyncScheduler by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
                        val valueHolder: ValueHolder<UserProfile> by inject(named("user"), mode = LazyThreadSafetyMode.SYNCHRONIZED)
                        val dataString: String? = remoteMessage.data["data"]

                        // Missing data or a decode failure yields null, which falls back to
                        // scheduling a full sync instead of throwing.
                        val userProfile: UserProfile? = try {
                            dataString?.let { json.decodeFromString<UserApiModel>(it).toUserProfile() }
                        } catch (e: Exception) {
                            null
                        }

                        if (userProfile != null) { // Update data very fast using PUSH
                            dispatch { valueHolder.update(userProfile) }
                        } else { // Scheduling cloud data sync
                            userSyncScheduler()
                        }
                    }
                }

                "HealthLog" -> {
                    val healthLogSyncScheduler: HealthLogSyncScheduler by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
                    if (isSyncEnable) {
                        healthLogSyncScheduler()
                    }
                }

                "Dradario" -> {
                    // Unlike the other models, dradario sync starts whatever isSyncEnable
                    // says.
                    val workManager = WorkManager.getInstance(applicationContext)
                    SyncDradarioWorker.enqueue(workManager)
                }

                "SavedContent" -> {
                    if (isSyncEnable) {
                        val workManager = WorkManager.getInstance(applicationContext)
                        SyncSavedContentWorker.enqueue(workManager)
                    }
                }
            }
        } else if (action == "subscription_cancellation") {
            val cancellationValueHolder: ValueHolder<CancellationPushInfo> by inject(named("cancellation"), mode = LazyThreadSafetyMode.SYNCHRONIZED)
            // The labelled run lets each missing or invalid field stop the cancellation handling
            // with return@cancellation while still reaching pushHandler. Example:
            // cancellation_time "abc" gives null from toLongOrNull, so nothing is published or
            // shown.
            run cancellation@{
                val cancellationTimeStr = remoteMessage.data["cancellation_time"]
                cancellationTimeStr ?: return@cancellation
                val cancellationTime = cancellationTimeStr.toLongOrNull() ?: return@cancellation
                val orderId = remoteMessage.data["order_id"] ?: return@cancellation

                val info = CancellationPushInfo(
                    cancellationTime = cancellationTime,
                    orderId = orderId,
                )
                // The info is published before the notification is built, so the holder updates
                // even when the notification is blocked later.
                dispatch { cancellationValueHolder.update(info) }

                // Because source is fixed here, each when below takes the Feedback branch: the
                // plain title, the variant text, the leaf icon and the feedback picture.
                val source = CancellationSource.SubscriptionCancellationFeedback

                val title = with(getString(R.string.subscription_cancellation_push_title)) {
                    when (source) {
                        CancellationSource.SubscriptionCancellationAmazon -> this
                        CancellationSource.SubscriptionCancellationFeedback -> this
                    }
                }
                val text = when (source) {
                    CancellationSource.SubscriptionCancellationAmazon -> {
                        getString(R.string.subscription_cancellation_push_text)
                    }
                    CancellationSource.SubscriptionCancellationFeedback -> {
                        getString(R.string.subscription_cancellation_push_text_variant)
                    }
                }
                val icon = BitmapFactory.decodeResource(
                    resources,
                    when (source) {
                        CancellationSource.SubscriptionCancellationAmazon -> R.drawable.ic_amazon_dradario_24dp
                        CancellationSource.SubscriptionCancellationFeedback -> R.drawable.ic_leaf_shape_24dp
                    }
                )
                val picture = BitmapFactory.decodeResource(
                    resources,
                    when (source) {
                        CancellationSource.SubscriptionCancellationAmazon -> R.drawable.amazon_cancellation_picture
                        CancellationSource.SubscriptionCancellationFeedback -> R.drawable.feedback_cancellation_picture
                    }
                )
                val cancellationIntent = Intent(this, MainActivity::class.java).apply {
                    putExtra("notification_type", source)
                }
                // source.id is the request code, so repeated pushes reuse one PendingIntent, and
                // FLAG_UPDATE_CURRENT refreshes its extras.
                val cancellationPendingIntent = PendingIntent.getActivity(
                    this,
                    source.id,
                    cancellationIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                // This channel id must match the one looked up before posting, or the notification
                // is never shown.
                val cancellationBuilder = NotificationCompat.Builder(this, "fem_health_remote_notifications_channel").apply {
                    setCategory(NotificationCompat.CATEGORY_ALARM)
                    setContentTitle(title)
                    setContentText(text)
                    setContentIntent(cancellationPendingIntent)
                    setStyle(NotificationCompat.BigPictureStyle().bigPicture(icon))
                    setSmallIcon(R.drawable.ic_launcher_foreground)
                    setLargeIcon(picture)
                    setAutoCancel(true)
                    // Pattern alternates off and on: wait 200 ms, vibrate 500 ms, pause 200 ms.
                    setVibrate(longArrayOf(200, 500, 200))
                }
                val notification = cancellationBuilder.build()

                // Shown only when notifications are allowed and the channel is not muted
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED &&
                    notificationManager.areNotificationsEnabled()
                ) {
                    // NotificationManagerCompat returns null here below API 26, which also skips
                    // posting.
                    val channel: NotificationChannel? =
                        notificationManager.getNotificationChannel("fem_health_remote_notifications_channel")
                    if (channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE) {
                        // Using source.id as the notification id replaces an earlier cancellation
                        // notification, and the analytics event is sent only when one is actually
                        // posted.
                        notificationManager.notify(source.id, notification)
                        analytics.trackEvent(
                            "remote_notification__recieve",
                            mapOf("notification_type" to source.analyticsName)
                        )
                    }
                }
            }
        }
        // This runs for every message, after any update or cancellation handling above.
        pushHandler(remoteMessage)
    }
}
