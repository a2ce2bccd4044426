/*
 * Flings a Float animatable with the given velocity and then settles it on the nearest multiple of
 * step. The distance travelled, counted in steps, is subtracted from valueState, and the new count
 * is reported through onChange. Finally the animatable is reset to 0, so the next fling is
 * measured from zero.
 */
package app.picker

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class SnapToStepLambda(
    @JvmField val animatable: Animatable<Float, AnimationVector1D>,
    @JvmField val initialValue: Float,
    @JvmField val step: Float,
    @JvmField val valueState: MutableState<Int>,
    @JvmField val onChange: Function1<Int, Unit>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val f2: Float = step
        val velocity = initialValue
        // The decay ends once the speed falls under 100 units per second.
        val decaySpec = exponentialDecay<Float>(absVelocityThreshold = 100.0f)
        val decayResult = animatable.animateDecay(velocity, decaySpec)
        val f: Float = decayResult.endState.value
        // Kotlin % keeps the sign of f, so the remainder can be negative, which is why -step is
        // among the candidates.
        val f3 = f % f2
        // Pick whichever of -step, 0 and step lies closest to the remainder
        val iterator = listOf(-f2, 0.0f, f2).iterator()
        var element: Any? = null
        if (iterator.hasNext()) {
            element = iterator.next()
            if (iterator.hasNext()) {
                var abs = Math.abs((element as Number).toFloat() - f3)
                do {
                    val element2 = iterator.next()
                    val abs2 =
                        Math.abs((element2 as Number).toFloat() - f3)
                    // The comparison is strict, so on a tie the earlier candidate wins: with step
                    // 100 and remainder 50, the 0 is kept rather than 100.
                    if (java.lang.Float.compare(abs, abs2) > 0) {
                        element = element2
                        abs = abs2
                    }
                } while (iterator.hasNext())
            }
        }
        // Example with step 100: an end of 260 gives remainder 60 and snaps to 300, while -260
        // gives -60 and snaps to -300.
        val f4: Float =
            f2 * (f / f2).toInt() + (element!! as Number).toFloat()
        val dpValue = f4
        animatable.animateTo(f4)
        // With a settled position of 300 and step 100, the count drops by 3; a negative position
        // raises it.
        valueState.value = valueState.value - (dpValue / f2).toInt()
        onChange.invoke(valueState.value)
        animatable.snapTo(0.0f)
    }
}
