/*
 * Reports a highlights scroll event carrying only the general analytics parameters.
 */
package app.calendar6

class HighlightScrollTracker(
    private val tracker: HomeCalendarViewModel
) {
    suspend fun track() {
        tracker.analyticsManager.trackEvent("hs__highlights__scroll", tracker.getGeneralAnalyticsParams())
    }
}
