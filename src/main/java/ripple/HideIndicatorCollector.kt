/*
 * Fades the indicator out by animating the controller's alpha Animatable to 0 with spec.
 * IndicationController.handleInteraction launches it once no interaction remains, after which
 * drawIndication draws nothing.
 */
package ripple

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

/**
 * Animates the controller's alpha back to zero using [spec].
 */
class HideIndicatorCollector(
    val controller: IndicationController,
    val spec: AnimationSpec<Float>
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (controller.alpha as Animatable<Float, AnimationVector1D>).animateTo(0.0f, spec)
    }
}
