/*
 * Tracks the named event with general analytics parameters merged with the given pairs.
 */
package app.calendar6

class ExtraParamsSaver(
    private val tracker: HomeCalendarViewModel,
    private val pairs: Array<Pair<String, Any?>>,
    private val eventName: String
) {
    suspend fun save() {
        val variations = tracker.getGeneralAnalyticsParams()
        // Pairs override same keys.
        variations.putAll(pairs)
        tracker.analyticsManager.trackEvent(eventName, variations)
    }
}
