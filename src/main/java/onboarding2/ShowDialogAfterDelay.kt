/*
 * Opens a dialog's transition after a short pause.
 */
package onboarding2

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun showDialogAfterDelay(state: MutableState<MutableTransitionState<Boolean>>) {
    delay(200)
    // Only the target changes, and the animation then runs toward visible.
    state.value.targetState = true
}
