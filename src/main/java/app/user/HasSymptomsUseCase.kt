/*
 * Decides whether to show the symptom highlight tooltip by taking one snapshot of two DataStore
 * flags: whether that tooltip was shown and whether it should be shown.
 */
package app.user

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.config.AppPreferences
import app.config.PreferenceKeys
import app.config.PrefsDataSource
import app.cycle.model.PopupLayoutSpec
import app.cycle4.SessionSyncManager
import state.ContextHolder

class HasSymptomsUseCase(private val prefsDataSource: PrefsDataSource, private val userRepository: SessionSyncManager) :
    ContextHolder() {
    override suspend fun runAsync(): Boolean {
        // The shown flag comes from the user repository's preferences, while the should-show flag
        // below comes from the injected prefsDataSource.
        val userPreferences = userRepository.prefsDataSource as AppPreferences
        val tooltipKey = PreferenceKeys.tooltipShownKey(PopupLayoutSpec.SymptomHighlight)
        val userData = with(userPreferences) { context.dataStore }.data
        // A tooltip that was already shown gives false without reading the second flag, and a
        // missing key counts as not shown.
        if (userData.map { it[tooltipKey] ?: false }.first()) {
            return false
        }
        val preferences = prefsDataSource as AppPreferences
        val data = with(preferences) { context.dataStore }.data
        // A missing should-show key yields false.
        return data.map { it[PreferenceKeys.shouldShowSymptomHlTooltipKey] ?: false }.first()
    }
}
