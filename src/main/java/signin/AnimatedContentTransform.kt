package signin

import androidx.compose.animation.b_2
import motion.Transitions
import transition.TransitionScope
import transition.TransitionSpec

class AnimatedContentTransform(val kind: Int) : Function1<TransitionScope, TransitionSpec> {
    @Suppress("UNUSED_PARAMETER")
    override fun invoke(scope: TransitionScope): TransitionSpec {
        // Both kinds build the same combined transition. Only kind 1 also sets a size-change
        // transition.
        return when (kind) {
            0 -> Transitions.together(
                b_2.f(null, 0.0f, 3),
                b_2.g(null, 3)
            )
            else -> Transitions.together(
                b_2.f(null, 0.0f, 3),
                b_2.g(null, 3)
            ).apply {
                sizeChange = Transitions.sizeTransition(false, 2)
            }
        }
    }

    /**
     * Shared instances, so callers reuse one transform per kind instead of allocating a new one.
     */
    companion object {
        @JvmField
        val fadeSlideTransform = AnimatedContentTransform(0)

        @JvmField
        val clipTransform = AnimatedContentTransform(1)
    }
}
