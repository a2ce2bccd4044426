/*
 * Reports a screen-load analytics event, choosing the edit or view event name from the editing
 * flag.
 */
package calendar2

import app.user.TodayDate

class ScreenLoadCoroutine(private val viewModel: CalendarViewModel) {
    suspend fun run(editing: Boolean) {
        val analyticsParams: MutableMap<String, Any?> = mutableMapOf<String, Any?>()
        viewModel.cycles =
            viewModel.cycleAnalyticsParams.withDispatcher(TodayDate)
        // Fills the map only when cycles is non-null; element_source is set either way.
        viewModel.cycles?.toMap(analyticsParams)
        analyticsParams["element_source"] = viewModel.source
        val name =
            if (editing) {
                "calendar_edit__scr__load"
            } else {
                "calendar_view__scr__load"
            }
        viewModel.analyticsManager.trackEvent(name, analyticsParams)
    }
}
