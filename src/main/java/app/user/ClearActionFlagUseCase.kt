package app.user

import analytics.AnalyticsManager
import app.config.PrefsDataSource
import state.ListState

/**
 * When enabled and the action_s flag is not set, logs the action_s event and marks it as sent.
 */
class ClearActionFlagUseCase (
    private val prefsDataSource: PrefsDataSource,
    private val analyticsManager: AnalyticsManager
) :ListState(){


    override suspend fun computeNext() {
        // Unless common data is loaded, nothing happens here: the flag is neither read,
        // logged nor removed.
        if (!prefsDataSource.isCommonDataLoaded()) {
            return
        }

        val hasAction = prefsDataSource.wasMarkedAsSent("action_s")

        // The event is logged and marked as sent only when it was not marked as sent before.
        if (!hasAction) {
            analyticsManager.trackEvent("action_s", null)
            prefsDataSource.markAsSent("action_s")

        }
    }
}
