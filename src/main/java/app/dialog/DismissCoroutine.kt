/*
 * Drives a back dismissal: it resets progress to 0, prepares the last two back stack entries for
 * transition, and tracks progress while it collects back events.
 */
package app.dialog

import collectors.ProgressCollector
import flows.Flow
import navigation.BackStackEntry
import runtime.FloatState
import runtime.MutableFloatState
import runtime.MutableState
import runtime.State
import java.util.concurrent.CancellationException

class DismissCoroutine(
  val navigator: ComposableNavigator,
  val progress: FloatState,
  val entries: State,
  val inProgress: MutableState,
) : suspend (Flow) -> Unit {
  override suspend fun invoke(backEvents: Flow) {
    (progress as MutableFloatState).floatValue = 0.0f

    val current = ((entries.value as List<*>).lastOrNull() as BackStackEntry?)!!
    navigator.state.prepareForTransition(current)

    val previous = (entries.value as List<*>)[(entries.value as List<*>).size - 2] as BackStackEntry
    navigator.state.prepareForTransition(previous)

    // If the flow completes normally, the current entry is popped; on cancellation only inProgress
    // is cleared, and the exception is not rethrown.
    try {
      backEvents.collect(ProgressCollector(inProgress, 5, progress))
      inProgress.value = false
      navigator.popBackStack(current, false)
    } catch (e: CancellationException) {
      inProgress.value = false
    }
  }
}
