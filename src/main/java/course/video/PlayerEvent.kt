package course.video

/**
 * What the player page and its close button report that the view model hands on to the screen
 * (through videoState, where each one saves the position).
 */
sealed interface PlayerEvent : Action, PlayerEffect

/** The player is closed: the screen leaves, the time spent is tracked. */
data object CloseEvent : PlayerEvent

/** The page's video ended; [Reload] loads the page again, [Close] closes the player. */
data object VideoEndedSignal : PlayerEvent {
    data object Reload : Action

    data object Close : Action
}

/** The state before the player page has loaded. */
data object PlayerStateUpdate : PlayerEffect

/** What the page reports of its video's load. */
enum class VideoLoadState { Loading, Loaded, Error }
