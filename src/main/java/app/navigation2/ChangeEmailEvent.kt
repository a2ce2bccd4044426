package app.navigation2

/** What ChangeEmailViewModel sends its screens (its debounced events). */
sealed class ChangeEmailEvent
