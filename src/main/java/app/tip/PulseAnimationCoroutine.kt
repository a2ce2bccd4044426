package app.tip

import Vb.CoroutineScope
import W6.delayMillisSuspend
import app.cycle.model.IterationCount
import app.cycle.model.IterationState
import app.content3.Animatable
import app.content3.S0_2

class PulseAnimationCoroutine(
    private val repeatCountHolder: IterationState,
    private val initialAnimatable: Animatable<Float, *>,
    private val initialSpec: S0_2
) {
    suspend operator fun CoroutineScope.invoke() {
        // After half a second, scale pulses to 1.1 and back once per count. A count of zero skips
        // the loop.
        delayMillisSuspend(500L)
        val repeatCount = (repeatCountHolder as IterationCount).count
        for (i in 0 until repeatCount) {
            initialAnimatable.animateTo(1.1f, initialSpec)
            initialAnimatable.animateTo(1.0f, initialSpec)
        }
    }
}
