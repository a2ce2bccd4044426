/*
 * Runs a one-shot pulse on a shared float Animatable: 500 ms wait, four 400 ms round trips to -30
 * and back (3700 ms total), then dismiss.
 */
package cyvinia.ui.preenroll

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

internal class PulseAnimationCoroutine(
    private val shouldAnimate: Boolean,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val onDismissState: State<() -> Unit>
) {
    suspend fun run() {
        if (!shouldAnimate) return
        delay(TipComponents.slowTween.durationMillis.toLong())
        repeat(4) {
            animatable.animateTo(-30f, animationSpec = TipComponents.fastTween)
            animatable.animateTo(0f, animationSpec = TipComponents.fastTween)
        }
        // Reads the State only now, so the newest dismiss callback runs, not the one current at
        // launch.
        onDismissState.value()
    }
}
