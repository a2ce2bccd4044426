package app.pregnancy2

/**
 * A one-off event of the pregnancy settings screen, sent through PregnancySettingsViewModel.events.
 */
interface PregnancySettingsEvent
