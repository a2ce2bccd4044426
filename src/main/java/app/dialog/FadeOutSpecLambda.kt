package app.dialog

import animation.Animations
import contenttransitions.ContentTransitionScope

/**
 * Matches FadeInSpecLambda's 700 ms tween, so enter and exit stay in step.
 */
object FadeOutSpecLambda : (ContentTransitionScope) -> Any? {
  override fun invoke(scope: ContentTransitionScope): Any? =
    androidx.compose.animation.b_2.g(
      Animations.tween(700, 0, null, 6),
      2,
    )
}
