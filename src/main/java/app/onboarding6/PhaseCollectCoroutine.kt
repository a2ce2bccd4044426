package app.onboarding6

import Ve.K_2
import app.content3.M0_2

/** Collects the transition state and calls [onFinished] after a delay for each value that passes. */
suspend fun Vb.H_2.collectPhase(stateHolder: M0_2, onFinished: () -> Unit) {
	val stateFlow = P3.E_2.E(app.compose.transition.E_2(stateHolder, 2))
	// onFinished runs once for every value that reaches the collector, each time after the 1100 ms
	// wait.
	V3.c_2.p0(K_2(stateFlow, 22)).b(DelayedInvoker(onFinished))
}
