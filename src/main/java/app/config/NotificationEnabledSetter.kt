/*
 * Stores an on/off flag for one notification type. The key embeds the type's key, so each type has
 * its own boolean entry, and a repeated write overwrites it.
 */
package app.config

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.notify.NotificationType2 as NotificationType

internal class NotificationEnabledSetter(
    private val type: NotificationType,
    private val enabled: Boolean
) {
    suspend operator fun MutablePreferences.invoke() {
        val enabledKey = booleanPreferencesKey("notification_enabled_${type.key}")
        this[enabledKey] = enabled
    }
}
