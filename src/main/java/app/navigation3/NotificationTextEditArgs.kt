/*
 * Holds the notification type that a screen receives as its navigation argument.
 */
package app.navigation3

import app.notify.NotificationType2

data class NotificationTextEditArgs(val notificationType: NotificationType2) {
    override fun toString(): String = "NavArgs(notificationType=$notificationType)"
}
