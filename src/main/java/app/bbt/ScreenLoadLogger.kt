/*
 * Tracks the symptoms log screen load analytics event and passes the view model's element
 * analytics as its parameters.
 */
package app.bbt

import kotlinx.coroutines.CoroutineScope

// Coroutine: Screen load logger
class ScreenLoadLogger(private val viewModel: SymptomsLogViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.analyticsManager.trackEvent(
            "symptoms_log__scr__load",
            viewModel.buildElementAnalytics()
        )
    }
}
