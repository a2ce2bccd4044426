/*
 * Reports a click on a highlight preview card through the view model's analytics manager.
 */
package app.calendar6

import highlight.HighlightPreview

class HighlightClickTracker2(
    private val tracker: HomeCalendarViewModel,
    private val source: HighlightPreview,
    private val mode: Int
) {
    suspend fun track() {
        tracker.analyticsManager.trackEvent(
            "hs__highlight_preview_card__click",
            tracker.highlightParams(source, mode)
        )
    }
}
