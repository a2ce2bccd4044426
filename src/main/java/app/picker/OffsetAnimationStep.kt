/*
 * Suspend step that moves a Float animatable by offset at once without animating, e.g. value 10
 * with offset -3 snaps to 7.
 */
package app.picker

import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope

class OffsetAnimationStep(
    @JvmField val animatable: Animatable<Float, *>,
    @JvmField val offset: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val targetValue = animatable.value + offset
        animatable.snapTo(targetValue)
    }
}
