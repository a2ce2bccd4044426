package app.user

import analytics.AnalyticsManager
import app.config.PrefsDataSource
import state.ListState

/**
 * When enabled and the action_s flag is not set, logs the action_s event and removes the key.
 */
class ClearActionFlagUseCase (
    private val prefsDataSource: PrefsDataSource,
    private val analyticsManager: AnalyticsManager
) :ListState<Unit>(){


    override suspend fun computeNext() {
        // Unless readCommonData returns true, nothing happens here: the flag is neither read,
        // logged nor removed.
        if (!prefsDataSource.readCommonData()) {
            return
        }

        val hasAction = prefsDataSource.readString("action_s")

        // The event is logged and the key removed only when readString returns false.
        if (!hasAction) {
            analyticsManager.trackEvent("action_s", null)
            prefsDataSource.remove("action_s")

        }
    }
}
