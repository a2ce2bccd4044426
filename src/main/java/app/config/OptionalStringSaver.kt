/*
 * Saves the notification text for a type, or removes that type's entry when the given string is
 * null. A null therefore clears the value instead of storing anything.
 */
package app.config

import androidx.datastore.preferences.core.MutablePreferences
import app.notify.NotificationType2 as NotificationType

internal class OptionalStringSaver(private val token: String?, private val type: NotificationType) {
    suspend operator fun MutablePreferences.invoke() {
        token?.let { json ->
            val key = PreferenceKeys.notificationTextKey(type)
            this[key] = json
        } ?: run {
            val key = PreferenceKeys.notificationTextKey(type)
            remove(key)
        }
    }
}
