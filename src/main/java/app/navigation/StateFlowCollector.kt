package app.navigation

import kotlinx.coroutines.CoroutineScope
import app.ui.components.PendingResult
import app.util.awaitResult

/**
 * Suspends until the pending result is ready and returns it as the coroutine's value.
 */
class StateFlowCollector(val result: PendingResult) : suspend (CoroutineScope) -> Any? {

	override suspend fun invoke(scope: CoroutineScope): Any? {
		return result.awaitResult()
	}
}
