package push

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.RemoteMessage
import cyvinia.menstruationtracker.fertilityapp.R
import tech.torravel.mia.presentation.MainActivity

/**
 * Every message that the messaging service receives ends here. Firebase shows a message's
 * notification (title, body) by itself only while the app is in the background; in the foreground
 * this shows it on the remote notifications' channel, opening MainActivity. A data-only message
 * shows nothing.
 */
class PushHandler(private val context: Context) {

    operator fun invoke(remoteMessage: RemoteMessage) {
        val notification = remoteMessage.notification ?: return
        val notificationManager = NotificationManagerCompat.from(context)
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED ||
            !notificationManager.areNotificationsEnabled()
        ) return
        val intent = PendingIntent.getActivity(
            context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val builder = NotificationCompat.Builder(context, "fem_health_remote_notifications_channel")
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentIntent(intent)
            .setAutoCancel(true)
        notificationManager.notify(remoteMessage.messageId.hashCode(), builder.build())
    }
}
