/*
 * Saves a notification time of day as a Long count of seconds since midnight, so 08:30 becomes
 * 30600. Any fraction of a second is dropped.
 */
package app.config

import androidx.datastore.preferences.core.MutablePreferences
import app.notify.NotificationType2 as NotificationType
import java.time.LocalTime

internal class TimeOfDaySaver(private val type: NotificationType, private val time: LocalTime) {
    suspend operator fun MutablePreferences.invoke() {
        val timeKey = PreferenceKeys.notificationTimeKey(type)
        val seconds = time.toSecondOfDay().toLong()
        this[timeKey] = seconds
    }
}
