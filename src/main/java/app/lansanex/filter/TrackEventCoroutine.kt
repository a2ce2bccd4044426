/*
 * Sends one analytics event: builds the view model's cycle parameters, adds the event's own pairs
 * over them, then reports through the view model's analytics manager.
 */
package app.lansanex.filter

internal class TrackEventCoroutine(
    private val viewModel: LansaNexViewModel,
    private val it: Array<out Pair<String, Any>>,
    private val eventName: String
) {
    suspend fun run() {
        val map = viewModel.buildAnalyticsParams().apply { putAll(it) }
        viewModel.analyticsManager.trackEvent(eventName, map)
    }
}
