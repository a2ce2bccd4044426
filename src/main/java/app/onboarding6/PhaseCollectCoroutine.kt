package app.onboarding6

import androidx.compose.animation.core.MutableTransitionState as M0_2
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter

/** Collects the transition state and calls [onFinished] after a delay for each value that passes. */
suspend fun CoroutineScope.collectPhase(stateHolder: M0_2<Boolean>, onFinished: () -> Unit) {
	val stateFlow = snapshotFlow { stateHolder.isIdle && stateHolder.currentState }
	// onFinished runs once for every value that reaches the collector, each time after the 1100 ms
	// wait.
	stateFlow.filter { it }.collect(DelayedInvoker(onFinished))
}
