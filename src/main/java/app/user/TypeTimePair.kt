/*
 * Plain holder that pairs a notification type with a local time of day.
 */
package app.user

import app.notify.NotificationType2
import java.time.LocalTime

class TypeTimePair(val type: NotificationType2, val time: LocalTime)
