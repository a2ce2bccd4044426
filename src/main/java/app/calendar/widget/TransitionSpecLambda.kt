/*
 * Bundles several single-argument Compose callbacks into one class selected by variant. Variants
 * 0, 1 and 4, like any other unlisted value, build a transform that fades the old content out
 * while the new content fades in, differing only in how size changes are clipped. Variant 2
 * adjusts a graphics layer, and variant 3 draws an overlay.
 */
package app.calendar.widget

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.theme.AppColors

class TransitionSpecLambda(val variant: Int) : (Any?) -> Any {

    /**
     * Only variants 0 and 1 have their own clipping choice; every other variant gets the default
     * SizeTransform.
     */
    fun createSpec(scope: AnimatedContentTransitionScope<*>): ContentTransform {
        return when (variant) {
            0 -> with(scope) { fadeIn() togetherWith fadeOut() using SizeTransform(clip = false) }
            1 -> with(scope) { fadeIn() togetherWith fadeOut() using SizeTransform(clip = true) }
            else -> with(scope) { fadeIn() togetherWith fadeOut() using SizeTransform() }
        }
    }

    override fun invoke(arg: Any?): Any {
        return when (variant) {
            0 -> createSpec(arg as AnimatedContentTransitionScope<*>)
            1 -> createSpec(arg as AnimatedContentTransitionScope<*>)
            2 -> {
                val layerScope = arg as GraphicsLayerScope
                // Requires the ReusableGraphicsLayerScope implementation; any other
                // GraphicsLayerScope makes this cast throw.
                val reusableScope = layerScope as ReusableGraphicsLayerScope
                reusableScope.r(reusableScope.Z.c() * 54)
                Unit
            }
            3 -> {
                val drawScope = arg as ContentDrawScope
                // The content is drawn first, so the overlay rectangle, which fills the draw area,
                // lands on top of it.
                drawScope.drawContent()
                drawScope.drawRect(AppColors.overlay)
                Unit
            }
            else -> createSpec(arg as AnimatedContentTransitionScope<*>)
        }
    }

    /**
     * One shared instance per variant, so callers reuse these instead of allocating new ones.
     */
    companion object {
        @JvmField
        val FADE_UNCLIPPED = TransitionSpecLambda(0)

        @JvmField
        val FADE_CLIPPED = TransitionSpecLambda(1)

        @JvmField
        val GRAPHICS_LAYER = TransitionSpecLambda(2)

        @JvmField
        val DRAW_OVERLAY = TransitionSpecLambda(3)

        @JvmField
        val FADE_DEFAULT_SIZE = TransitionSpecLambda(4)
    }
}
