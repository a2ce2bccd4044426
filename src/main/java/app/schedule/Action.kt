package app.schedule

/**
 * A user action on the contraception settings screen.
 */
interface Action : SettingsAction
