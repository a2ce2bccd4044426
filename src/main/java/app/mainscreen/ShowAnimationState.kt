/*
 * Marks the content visible and decides whether its entry animation plays.
 */
package app.mainscreen

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry

class ShowAnimationState(
    val settings: NavBackStackEntry,
    val isInitialFlag: Boolean,
    val visibleState: MutableState<Boolean>,
    val animState: MutableState<Boolean>,
) {
    operator fun invoke() {
        val enabled = settings.savedStateHandle.get<Boolean>("show_anim") == true
        if (!enabled) {
            // Without the saved show_anim flag, the animation plays only when isInitialFlag is
            // true and the content is still hidden; for example, isInitialFlag true and
            // visibleState false sets animState.
            if (isInitialFlag.takeIf { !visibleState.value } == true) {
                animState.value = true
            }
        } else animState.value = true
        // Set last so that the visibility check above sees the earlier value.
        visibleState.value = true
    }
}
