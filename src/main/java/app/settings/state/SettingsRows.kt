package app.settings.state

import app.model3.TextDefaults

/** A card of settings rows, shown together. */
data class GroupItem(val settingUnits: List<ValueItem>)

/** A settings row that shows a value beside its title; [isClickable] rows open the item's editor. */
data class ValueItem(
    val settingsItem: SettingsItem,
    val valueText: TextDefaults? = null,
    val hidden: Boolean = false,
    val isClickable: Boolean = true,
)
