/*
 * Holds the type of a notification, which may come from up to three sources, together with its
 * extras bundle. The constructor rejects an instance with none of the three types.
 * isActionNotification then reads a flag from the extras, but only for the dradario type.
 */
package app.navigation

import android.os.Bundle
import app.notify.CancellationSource
import app.notify.NotificationType2
import app.notify.NotificationType

data class NotificationData public constructor(val dradarioNotificationType: NotificationType?, val defaultNotificationType: NotificationType2?, val backendNotificationType: CancellationSource?, val extras: Bundle?) {
    init  {
        // Fails with IllegalArgumentException when all three types are null.
        require(dradarioNotificationType != null || defaultNotificationType != null || backendNotificationType != null)
    }

    fun isActionNotification(): Boolean {
        if (this.dradarioNotificationType == null) {
            return false
        }
        // Only dradario notifications count, and Bundle.getBoolean gives false when
        // "is_action" is absent.
        return extras != null && extras.getBoolean("is_action")
    }
}
