/*
 * Tracks the "action_c" analytics event and records it as sent in preferences, so later runs that
 * find it marked do nothing more.
 */
package app.user

import analytics.AnalyticsManager
import app.config.PrefsDataSource
import state.ListState

class ActionCReminderUseCase(
    private val prefsDataSource: PrefsDataSource,
    private val analyticsManager: AnalyticsManager
) : ListState() {
    override suspend fun computeNext() {
        // Until common data is loaded, the run neither tracks nor marks anything, so a later run
        // can still send the event.
        if (!prefsDataSource.isCommonDataLoaded()) {
            return
        }
        val reminderEnabled =
            prefsDataSource.wasMarkedAsSent("action_c")
        if (!reminderEnabled) {
            // The event is tracked before it is marked as sent.
            analyticsManager.trackEvent("action_c", null)
            prefsDataSource.markAsSent("action_c")
        }
    }
}
