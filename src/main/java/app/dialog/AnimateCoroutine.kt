/*
 * Seeks a transition to the current offset fraction, with the second-to-last back stack entry as
 * the target. It needs at least two entries, because with fewer the index size - 2 is out of range
 * and throws.
 */
package app.dialog

import animation.SeekableTransitionState
import app.ui.util.CoroutineScope
import navigation.BackStackEntry
import runtime.FloatState
import runtime.MutableFloatState
import runtime.State

class AnimateCoroutine(
  val transitionState: SeekableTransitionState,
  val entriesState: State,
  val offsetState: FloatState,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val previous =
      (entriesState.value as List<*>)[(entriesState.value as List<*>).size - 2] as BackStackEntry
    val fraction = (offsetState as MutableFloatState).floatValue

    transitionState.seekTo(fraction, previous)
  }
}
