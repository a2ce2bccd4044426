/*
 * Sends the event with a copy of the caller's params, leaving the caller's map unchanged.
 */
package app.ui.progress

import app.user.TodayDate

/** Объединяет произвольные параметры события с параметрами цикла. */
suspend fun DiscoverViewModel.saveAnalyticsMap(
    eventName: String,
    params: Map<String, Any?>,
) {
    val eventParams = params.toMutableMap()
    // putAll overwrites any caller key that a cycle parameter also uses.
    eventParams.putAll(getCycleAnalyticsParams(TodayDate))
    analyticsManager.trackEvent(
        event = eventName,
        params = eventParams
    )
}
