package app.onboarding6

import W6.v_2

/** Runs [action] 1100 ms after each collected value. */
class DelayedInvoker(private val action: () -> Unit) : Yb.j_2 {
	suspend fun invokeAfterDelay(enabled: Boolean) {
		// Waits 1100 ms, which matches the 600 ms delay plus 500 ms duration of
		// FloatSpecFactory.TWEEN.
		v_2.J(1100L)
		action()
	}

	override suspend fun emit(value: Any?) {
		// The cast fails if the flow emits anything that is not a Boolean.
		invokeAfterDelay(value as Boolean)
	}
}
