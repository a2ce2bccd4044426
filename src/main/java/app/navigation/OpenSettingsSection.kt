/*
 * Navigation event that opens one settings section; source may be null.
 */
package app.navigation

import app.settings.state.SettingsItem

data class OpenSettingsSection(
    val sectionType: SettingsItem,
    val source: String?,
) : NavigationEvent
