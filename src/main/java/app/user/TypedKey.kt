/*
 * Pairs a notification type with an optional string value.
 */
package app.user

import app.notify.NotificationType2

class TypedKey(
    val type: NotificationType2,
    val value: String?
)
