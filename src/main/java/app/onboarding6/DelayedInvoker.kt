/*
 * Acts as a flow collector: it casts each emitted value to Boolean, suspends for 1100 ms and then
 * runs the action.
 */
package app.onboarding6

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/** Runs [action] 1100 ms after each collected value. */
class DelayedInvoker(private val action: () -> Unit) : FlowCollector<Any?> {
	suspend fun invokeAfterDelay(enabled: Boolean) {
		delay(1100L)
		action()
	}

	override suspend fun emit(value: Any?) {
		invokeAfterDelay(value as Boolean)
	}
}
