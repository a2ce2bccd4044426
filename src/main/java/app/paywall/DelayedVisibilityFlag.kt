package app.paywall

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay as delayMillisSuspend

/**
 * Waits 300 ms, then marks the content as visible.
 */
suspend fun DelayedVisibilityFlag(visibilityState: MutableState<Boolean>) {
    // The flag is set only after the wait finishes, and only ever to true.
    delayMillisSuspend(300L)
    visibilityState.value = true
}
