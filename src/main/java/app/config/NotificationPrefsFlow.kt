/*
 * Turns each incoming DataStore Preferences value into one notification setting for the given
 * type, using the key that kase selects, and passes it on to the wrapped collector. A missing key
 * is passed on as null.
 */
package app.config

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.notify.NotificationType2
import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalTime

@Suppress("UNCHECKED_CAST")
class NotificationPrefsFlow(
    private val collector: FlowCollector<Any?>,
    private val type: NotificationType2, private val kase: Int
) : FlowCollector<Any?> {
    // kase picks the notification preference to map: 0 enabled flag, 1 text, otherwise time
    override suspend fun emit(value: Any?) {
        when (kase) {
            0,
            -> {
                val p1 = value as Preferences
                collector.emit(p1[booleanPreferencesKey("notification_enabled_${type.key}")])
            }

            1,
            -> {
                val p1 = value as Preferences
                collector.emit(p1[PreferenceKeys.notificationTextKey(type)])
            }

            else -> {
                val p1 = value as Preferences
                val p2 = p1[PreferenceKeys.notificationTimeKey(type)]
                // The time is stored as a Long count of seconds since midnight, so 30600 becomes
                // 08:30 and a missing value stays null. A value outside 0..86399 makes
                // ofSecondOfDay throw DateTimeException.
                collector.emit(p2?.let { LocalTime.ofSecondOfDay(it) })
            }
        }
    }
}
