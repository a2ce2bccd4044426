/*
 * Sets the visible state to true after a 500 ms delay, but only when the back stack entry's saved
 * state holds show_anim as true.
 */
package calendar2

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay as delayMillisSuspend

class VisibilityAnimator(
    private val backStackEntry: NavBackStackEntry?,
    private val visibleState: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A null entry, a missing key or a false value all skip the animation.
        if (backStackEntry
                ?.savedStateHandle
                ?.get<Boolean>("show_anim") == true
        ) {
            delayMillisSuspend(500L)
            visibleState.value = true
        }
    }
}
