/*
 * Supplies AnimatedContent transitions as reusable function objects: kind selects the transform,
 * and the two companion instances are shared and fixed to kinds 0 and 1.
 */
package signin

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

class AnimatedContentTransform(val kind: Int) : Function1<AnimatedContentTransitionScope<*>, ContentTransform> {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ContentTransform {
        // Kind 0 is a bare cross-fade; any other kind wraps the same cross-fade with
        // SizeTransform(false), so size changes animate without clipping.
        return when (kind) {
            0 -> fadeIn() togetherWith fadeOut()
            else -> scope.run { (fadeIn() togetherWith fadeOut()) using SizeTransform(false) }
        }
    }

    companion object {
        @JvmField
        val fadeSlideTransform = AnimatedContentTransform(0)

        @JvmField
        val clipTransform = AnimatedContentTransform(1)
    }
}
