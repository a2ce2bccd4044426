/*
 * Animates the controller's alpha Animatable to targetValue with spec. handleInteraction launches
 * it when a new interaction tops its stack, and the cast needs alpha to hold an Animatable<Float>.
 */
package ripple

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

/**
 * Animates the controller's alpha to [targetValue] using [spec].
 */
class ShowIndicatorCollector(
    val controller: IndicationController,
    val targetValue: Float,
    val spec: AnimationSpec<Float>
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (controller.alpha as Animatable<Float, AnimationVector1D>).animateTo(targetValue, spec)
    }
}
