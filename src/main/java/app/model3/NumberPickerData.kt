/*
 * Describes an integer picker's choices, start value, optional SettingsItem key and optional
 * labels.
 */
package app.model3

import app.settings.state.SettingsItem

data class NumberPickerData(
    val titleResId: Int,
    val values: Iterable<*>,
    val initialValue: Int,
    val key: SettingsItem?,
    val valuesDisplayNames: Map<*, *>?,
)
