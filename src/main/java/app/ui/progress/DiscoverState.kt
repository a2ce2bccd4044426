package app.ui.progress

/** State of the saved-content screen: loading, or the loaded [DiscoveryState]. */
sealed class DiscoverState

object LoadingState : DiscoverState()
