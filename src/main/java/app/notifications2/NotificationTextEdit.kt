/*
 * A settings event whose payload is a single notification type.
 */
package app.notifications2

import app.notify.NotificationType2

data class NotificationTextEdit(
    val type: NotificationType2,
) : SettingsEvent()
