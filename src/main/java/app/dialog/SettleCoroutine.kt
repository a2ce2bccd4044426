package app.dialog

import animation.Mutexes
import animation.SeekableTransitionState
import animation.SnapBlock
import app.ui.util.CoroutineScope
import navigation.BackStackEntry

class SettleCoroutine(
  val fraction: Float,
  val transitionState: SeekableTransitionState,
  val entry: BackStackEntry,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // A positive fraction seeks toward the target state; a negative one changes nothing.
    if (fraction > 0.0f) {
      transitionState.seekTo(fraction, transitionState.targetState.value)
    }

    if (fraction == 0.0f) {
      // Snap to the entry unless the transition already rests on it
      val transition = transitionState.transition
      // With no transition attached, no snap happens.
      if (transition != null) {
        if (!(transitionState.targetState.value == entry && transitionState.currentState.value == entry)) {
          Mutexes.mutate(
            transitionState.mutex,
            SnapBlock(transitionState, entry, transition, null),
          )
        }
      }
    }
  }
}
