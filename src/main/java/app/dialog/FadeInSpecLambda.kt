package app.dialog

import animation.Animations
import contenttransitions.ContentTransitionScope

/**
 * Uses the same 700 ms tween with no delay as FadeOutSpecLambda, so both sides finish together.
 */
object FadeInSpecLambda : (ContentTransitionScope) -> Any? {
  override fun invoke(scope: ContentTransitionScope): Any? =
    androidx.compose.animation.b_2.f(
      Animations.tween(700, 0, null, 6),
      0.0f,
      2,
    )
}
