/*
 * Exit transition spec that fades content out over a 700 ms tween starting with no delay.
 */
package app.dialog

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

object FadeOutSpecLambda : (AnimatedContentTransitionScope<*>) -> Any? {
  override fun invoke(scope: AnimatedContentTransitionScope<*>): Any? =
    fadeOut(tween(700, 0))
}
