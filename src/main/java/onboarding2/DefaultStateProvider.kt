/*
 * Supplies transition state holders that start hidden; each call returns a new, unshared one.
 */
package onboarding2

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val defaultStateProvider: () -> MutableState<MutableTransitionState<Boolean>> = {
    mutableStateOf(MutableTransitionState(false))
}
