package app.dradario.flow

import app.settings.state.SettingsItem

/**
 * Maps the item to a dradario type, stores it, then emits a quit result.
 */
data class SettingItemClicked(val type: SettingsItem) : SettingAction
