package app.user

import analytics.AnalyticsManager
import app.config.PrefsDataSource
import state.ListState

class ActionCReminderUseCase(
    private val prefsDataSource: PrefsDataSource,
    private val analyticsManager: AnalyticsManager
) : ListState<Unit>() {
    override suspend fun run() {
        // Skips until common data is loaded, so the flag is never judged from absent preferences.
        if (!prefsDataSource.isCommonDataLoaded()) {
            return
        }
        val reminderEnabled =
            prefsDataSource.readString("action_c")
        if (!reminderEnabled) {
            // The event is tracked before the key is removed.
            analyticsManager.trackEvent("action_c", null)
            prefsDataSource.remove("action_c")
        }
    }
}
