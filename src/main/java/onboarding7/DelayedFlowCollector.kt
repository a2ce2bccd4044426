/*
 * Collects booleans and, for each one, waits 1100 ms and then runs action, whatever the value.
 */
package onboarding7

import kotlinx.coroutines.delay as delayMillisSuspend
import kotlinx.coroutines.flow.FlowCollector

class DelayedFlowCollector(val action: () -> Unit) : FlowCollector<Boolean> {
    suspend fun delayThenInvoke(ignored: Boolean) {
        delayMillisSuspend(1100L)
        action()
    }

    override suspend fun emit(value: Boolean) {
        delayThenInvoke(value)
    }
}
