/*
 * Waits 300 ms and then sets a shared MutableState to true, so anything reading that state
 * switches on only after the pause.
 */
package app.paywall

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class ShowAfterDelayCoroutine(
    private val enabledState: MutableState<Boolean>,
) : Function2<CoroutineScope?, Continuation<Unit>, Any?> {
    private suspend fun run() {
        // If the coroutine is cancelled during the delay, delay throws CancellationException and
        // the state is never set.
        delay(300L)
        enabledState.value = true
    }

    // Returns COROUTINE_SUSPENDED while the delay is pending, otherwise Unit.
    override fun invoke(
        p1: CoroutineScope?,
        p2: Continuation<Unit>,
    ): Any? = suspend { run() }.startCoroutineUninterceptedOrReturn(p2)
}
