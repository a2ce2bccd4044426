/*
 * Enter transition spec that fades content in from alpha 0 over a 700 ms tween with no delay.
 */
package app.dialog

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

object FadeInSpecLambda : (AnimatedContentTransitionScope<*>) -> Any? {
  override fun invoke(scope: AnimatedContentTransitionScope<*>): Any? =
    fadeIn(tween(700, 0), 0.0f)
}
