/*
 * Notification settings: on or off, optional text, the time, and whether that time is the default.
 */
package app.notify

import java.time.LocalTime

data class NotificationPreferences(
    val isEnabled: Boolean,
    val text: String?,
    val time: LocalTime,
    val isDefaultTime: Boolean,
)
