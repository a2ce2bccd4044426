/*
 * Records a notification id with its scheduled and shown times; data class equality covers all
 * three.
 */
package app.notifications.model

import java.time.LocalDateTime

internal data class NotificationEvent(
    val scheduledDate: LocalDateTime,
    val shownDate: LocalDateTime,
    val notificationId: Int
)
