/*
 * Puts four unrelated behaviours behind one untyped function, picked by the variant passed at
 * construction. Variant 0 draws the legend bar, 1 builds a slide transition toward the start, 2
 * builds a fade with an unclipped size change, and any other value turns a number into an Int.
 * Callers cast the shared companion instances to the lambda type they need. The argument must
 * match the variant, because invoke casts it directly: a DrawScope for 0, an
 * AnimatedContentTransitionScope for 1 and 2, and a Number otherwise.
 */
package app.paywall

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

class ContentTransitionSpecs(private val variant: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                val drawScope = p1 as DrawScope
                with(drawScope) {
                    // The 40 dp radius is converted at the scope's density, so the rounding keeps
                    // the same visual size on every screen.
                    val radius = 40.dp.toPx()
                    val cornerRadius = CornerRadius(radius, radius)
                    // Fills the whole area first, and the second rect is painted over its end.
                    // That rect's size defaults to what remains past topLeft. Example: at density
                    // 2 the width is 400 px and 80 dp is 160 px, so the end color covers x from
                    // 240 to 400.
                    drawRoundRect(color = ThemeColors.legendBarColor, cornerRadius = cornerRadius)
                    // Last 80 dp of the bar in a second color
                    drawRoundRect(
                        color = ThemeColors.legendEndColor,
                        topLeft = Offset(size.width - 80.dp.toPx(), 0f),
                        cornerRadius = cornerRadius
                    )
                }
            }

            1 -> {
                val animatedContent = p1 as AnimatedContentTransitionScope<*>
                // Both sides use SlideDirection.Start over 400 ms, so new content enters from the
                // end edge while old content leaves toward the start.
                val enter = animatedContent.slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Start,
                    tween(400)
                )
                val exit = animatedContent.slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Start,
                    tween(400)
                )
                enter togetherWith exit
            }

            2 -> {
                val animatedContent = p1 as AnimatedContentTransitionScope<*>
                with(animatedContent) {
                    // clip = false lets content draw outside the container bounds while its size
                    // animates between states.
                    fadeIn() togetherWith fadeOut() using SizeTransform(clip = false)
                }
            }

            else -> (p1 as Number).toInt()
        }
    }

    companion object {
        val drawLegendBar = ContentTransitionSpecs(0)

        @JvmField
        val slideTransition = ContentTransitionSpecs(1)

        @JvmField
        val fadeTransition = ContentTransitionSpecs(2)

        /**
         * Variant 3 falls through to the else branch and returns the argument as an Int. A Double
         * of 2.7 truncates to 2.
         */
        @JvmField
        val intIdentity = ContentTransitionSpecs(3)
    }
}
