package app.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import tech.torravel.mia.presentation.MainActivity

/**
 * Collects view model events only while the activity is at least started.
 */
class LifecycleCollector(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(p1: CoroutineScope) {
		// This restarts the collector each time the activity reaches STARTED and cancels it below
		// STARTED. It returns once destroyed.
		activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, NavEventCollector(activity))
	}
}
