package app.functions

import Yb.m0_2
import app.compose.util.createPeriodicFlow
import app.flow2.HiddenContinuation
import app.state.OptionSet

/**
 * Collects the flow built by [createPeriodicFlow] from [factory] with an interval of 100 milliseconds
 * into a [HiddenContinuation] bound to [bindings].
 *
 * @param factory Source passed to [createPeriodicFlow].
 * @param bindings The `OptionSet` the collector works on.
 */
suspend fun delayedEmit(factory: m0_2, bindings: OptionSet) {
    // Suspends the caller until the flow completes or the calling coroutine is cancelled.
    createPeriodicFlow(factory, 100).collect(HiddenContinuation(bindings, 7))
}
