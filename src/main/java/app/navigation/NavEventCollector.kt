package app.navigation

import kotlinx.coroutines.CoroutineScope
import tech.torravel.mia.presentation.MainActivity

/**
 * Hands every event of the view model's event flow to the activity; never completes.
 */
class NavEventCollector(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(p0: CoroutineScope) {
		// collect never returns. It suspends until the enclosing coroutine is cancelled.
		activity.viewModel.events.collect { event ->
			activity.handleEvent(event)
		}
	}
}
