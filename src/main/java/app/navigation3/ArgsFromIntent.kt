package app.navigation3

import android.content.Intent
import app.navigation.NotificationData
import app.notify.CancellationSource
import app.notify.NotificationType
import app.notify.NotificationType2

/**
 * The notification an intent was opened from: its "notification_type" extra is a pills
 * notification type, a cycle notification type or a backend (remote) notification source. Null for
 * any other intent.
 */
fun argsFromIntent(intent: Intent?): NotificationData? {
    val type = intent?.getSerializableExtra("notification_type") ?: return null
    if (type !is NotificationType && type !is NotificationType2 && type !is CancellationSource) return null
    return NotificationData(type as? NotificationType, type as? NotificationType2, type as? CancellationSource, intent.extras)
}
