/*
 * Collects day numbers and, for each one, suspends 300 ms before storing it in pagerState, so
 * upstream emissions are slowed to that pace.
 */
package app.calendar6

import app.lansaNex.DelayedState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class DelayedEmitter(private val pagerState: DelayedState) : FlowCollector<Int> {
    suspend fun emitAfterDelay(day: Int): Any {
        // Waits 300 ms before passing the day on
        delay(300L)
        DelayedState.setDay(pagerState, day)
        return Unit
    }

    override suspend fun emit(value: Int) {
        emitAfterDelay(value)
    }
}
