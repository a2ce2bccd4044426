package app.cycles

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether an activity of the app is in the foreground: App's lifecycle callbacks set it on resume
 * and clear it on pause; the chat and highlights sync read it.
 */
class AppForegroundStatusObserver {
    val isForeground = MutableStateFlow(false)
}
