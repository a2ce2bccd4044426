/*
 * Reports that a highlight preview card was shown, through the view model's analytics manager.
 */
package app.calendar6

import highlight.HighlightPreview

class HighlightShowTracker(
    private val tracker: HomeCalendarViewModel,
    private val source: HighlightPreview,
    private val mode: Int
) {
    suspend fun track() {
        tracker.analyticsManager.trackEvent(
            "hs__highlight_preview_card__show",
            tracker.highlightParams(source, mode)
        )
    }
}
