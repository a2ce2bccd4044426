package app.dialog

import animation.AnimateToBlock
import animation.Animations
import animation.Mutexes
import animation.SeekableTransitionState
import animation.Transition
import app.ui.util.CoroutineScope
import navigation.BackStackEntry
import seeking.SeekBlock

class ScrollToCoroutine(
  val animatable: SeekableTransitionState,
  val entry: BackStackEntry,
  val transition: Transition,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // A different current state animates to entry; when entry is already the current state, the
    // seek fraction runs back to 0 instead.
    if (animatable.currentState.value != entry) {
      val stateTransition = animatable.transition
      if (stateTransition != null) {
        Mutexes.mutate(
          animatable.mutex,
          AnimateToBlock(null, animatable, stateTransition, entry, null),
        )
      }
    } else {
      // Total duration is kept in nanoseconds
      val durationMillis = (transition.totalDurationNanos.value as Number).toLong() / 1000000
      val fraction = animatable.fraction
      val start = fraction.floatValue
      // The remaining time scales with the fraction: 0.4 of a 500 ms transition gives a 200 ms
      // tween.
      val spec = Animations.tween((fraction.floatValue * durationMillis).toInt(), 0, null, 6)

      Animations.animate(
        start,
        0.0f,
        spec,
        SeekBlock(scope, animatable, entry, 3),
        4,
      )
    }
  }
}
