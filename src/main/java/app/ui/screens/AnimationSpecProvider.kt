/*
 * Supplies the Color animation spec for a Compose Transition segment and can be called as a
 * three-argument function. Both ids give a 300 ms tween with no delay. They differ only in the
 * replace group key wrapped around it. The two shared instances cover ids 0 and 1.
 */
package app.ui.screens

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

class AnimationSpecProvider(
    private val id: Int,
) : (Transition.Segment<*>, Composer, Int) -> FiniteAnimationSpec<Color> {
    fun animationSpec(
        segment: Transition.Segment<*>,
        composer: Composer,
    ): FiniteAnimationSpec<Color> {
        // Id 0 takes the first group, and any other id, such as 1, takes the second.
        when (id) {
            0 -> {
                composer.startReplaceGroup(-279161759)
                val spec = tween<Color>(
                    durationMillis = 300,
                    delayMillis = 0
                )
                composer.endReplaceGroup()
                return spec
            }
            else -> {
                composer.startReplaceGroup(-2031859710)
                val spec = tween<Color>(
                    durationMillis = 300,
                    delayMillis = 0
                )
                composer.endReplaceGroup()
                return spec
            }
        }
    }

    /**
     * The int argument is dropped, and the segment is passed on, but the returned spec does not
     * depend on it.
     */
    override fun invoke(p1: Transition.Segment<*>, p2: Composer, p3: Int): FiniteAnimationSpec<Color> {
        return animationSpec(p1, p2)
    }

    companion object {
        @JvmField
        val defaultSpec = AnimationSpecProvider(0)

        @JvmField
        val alternateSpec = AnimationSpecProvider(1)
    }
}
