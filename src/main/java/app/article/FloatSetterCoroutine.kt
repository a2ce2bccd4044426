/*
 * Animates a shared Animatable float to a fixed target as a suspending block run inside a
 * coroutine scope.
 */
package app.article

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

class FloatSetterCoroutine(
    val target: Animatable<Float, AnimationVector1D>,
    val alpha: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        target.animateTo(alpha)
    }
}
