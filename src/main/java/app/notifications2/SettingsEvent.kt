package app.notifications2

/**
 * One-off events of the settings screen: open a section, edit a notification text, switch goal
 * after pregnancy.
 */
sealed class SettingsEvent
