/*
 * Tracks the named event with the view model's collected analytics parameters, adding the extra
 * pairs to them just before sending.
 */
package app.home

class SaveEventsCoroutine(
    val viewModel: PregnancyOverviewViewModel,
    val extras: Array<Pair<String, Any>>,
    val eventName: String,
) {
    suspend operator fun invoke() {
        val params = viewModel.collectAnalytics()
        params.putAll(extras)
        viewModel.analyticsManager.trackEvent(eventName, params)
    }
}
