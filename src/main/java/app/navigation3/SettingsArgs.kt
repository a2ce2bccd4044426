/*
 * Holds the setting to open and an optional cameFrom string passed on to the settings screen.
 */
package app.navigation3

import app.settings.state.SettingsItem

data class SettingsArgs(
    val settingType: SettingsItem,
    val cameFrom: String?,
) {
    override fun toString(): String = "NavArgs(settingType=$settingType, cameFrom=$cameFrom)"
}
