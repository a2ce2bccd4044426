package app.schedule

/** What the contraception settings' scaffold shows: [SettingsContent], its rows and whether a draft waits to be saved. */
sealed class SettingsState
