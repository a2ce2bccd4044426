/*
 * Sends one analytics event carrying the view model's tracking parameters, with the caller's pairs
 * overriding duplicate keys.
 */
package app.uicomponents

internal suspend fun AnalyticsEventSender(
    receiver: PregnancyViewModel, data: Array<out Pair<String, Any>>, event: String) {
    val trackingParams = receiver.loadTrackingParams()
    trackingParams.putAll(data)
    receiver.analyticsManager.trackEvent(event, trackingParams)
}
