/*
 * Tracks the BBT click analytics event and passes the view model's element analytics unchanged as
 * its parameters.
 */
package app.bbt

import kotlinx.coroutines.CoroutineScope

// Coroutine: BBT click logger
class BbtClickLogger(private val viewModel: SymptomsLogViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.analyticsManager.trackEvent(
            "symptoms_log__bbt__click",
            viewModel.buildElementAnalytics()
        )
    }
}
