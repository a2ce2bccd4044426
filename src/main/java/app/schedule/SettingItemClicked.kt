/*
 * Action reporting that the given settings item was clicked.
 */
package app.schedule

import app.settings.state.SettingsItem

data class SettingItemClicked(val type: SettingsItem) : Action
