package app.ui.progress

/** Actions of the saved-content screen. */
sealed class DiscoverAction
