/*
 * A settings event whose payload is a single settings item.
 */
package app.notifications2

import app.settings.state.SettingsItem

data class Section(
    val type: SettingsItem,
) : SettingsEvent()
