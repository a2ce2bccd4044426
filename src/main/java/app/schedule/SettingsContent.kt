/*
 * Loaded settings state: the item list plus a draft flag that shows the save button.
 */
package app.schedule

import app.settings.state.SettingsItem

data class SettingsContent(val settingItems: List<SettingsItem>, val hasDraft: Boolean): SettingsState() {

    override fun toString(): String = "Content(settingItems=$settingItems, hasDraft=$hasDraft)"
}
