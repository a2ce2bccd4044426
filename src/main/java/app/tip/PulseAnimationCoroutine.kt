/*
 * After a 500 ms delay, pulses the animatable up to 1.1 and back to 1.0 once per iteration, with
 * the same spec for both steps.
 */
package app.tip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.cycle.model.IterationCount
import app.cycle.model.IterationState

class PulseAnimationCoroutine(
    private val repeatCountHolder: IterationState,
    private val initialAnimatable: Animatable<Float, *>,
    private val initialSpec: AnimationSpec<Float>
) {
    suspend operator fun CoroutineScope.invoke() {
        delay(500L)
        // The holder must be an IterationCount. A count of zero or less runs nothing, and a count
        // of 3 runs six animateTo calls one after another.
        val repeatCount = (repeatCountHolder as IterationCount).count
        for (i in 0 until repeatCount) {
            initialAnimatable.animateTo(1.1f, initialSpec)
            initialAnimatable.animateTo(1.0f, initialSpec)
        }
    }
}
