package app.schedule

/**
 * What the contraception settings screen hands to DradarioSettingsViewModel.onAction, or what the
 * view model sends back to the screen to open another screen.
 */
interface SettingsAction
