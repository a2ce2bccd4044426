/*
 * Writes a remote config string under a prefixed key, so a key of X lands at remote_config_value_X
 * and replaces any earlier value.
 */
package app.config

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal class RemoteConfigValueSetter(private val key: String, private val value: String) {
    suspend operator fun MutablePreferences.invoke() {
        val configKey = stringPreferencesKey("remote_config_value_$key")
        this[configKey] = value
    }
}
