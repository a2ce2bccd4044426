/*
 * Suspend step that animates a Dp animatable toward the size held in sizeState, using a 500 ms
 * tween.
 */
package app.picker

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

class AnimateValueStep(
    @JvmField val animatable: Animatable<Dp, *>,
    @JvmField val sizeState: MutableState<Dp>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The target is read once per call, so a size change during the animation needs a new
        // launch of this step.
        val dpValue = sizeState.value.value
        val target = Dp(dpValue)
        val tweenSpec = tween<Dp>(500)
        animatable.animateTo(target, tweenSpec)
    }
}
