/*
 * Records in the preference DataStore that a tooltip has been shown, storing true under a key
 * derived from the given PopupLayoutSpec.
 */
package app.user

import app.cycle.model.PopupLayoutSpec
import app.cycle4.SessionSyncManager
import app.config.AppPreferences
import app.config.PreferenceKeys
import androidx.datastore.preferences.core.edit
import state.ValueProcessor

class UpdateUserProfileUseCase(
    private val userRepository: SessionSyncManager
) : ValueProcessor<PopupLayoutSpec, Unit>() {
    /**
     * Marks the given tooltip as shown.
     */
    override suspend fun execute(caseId: PopupLayoutSpec) {
        val prefs = userRepository.prefsDataSource as AppPreferences
        val key = PreferenceKeys.tooltipShownKey(caseId)
        // Repeating the call for the same spec just rewrites true.
        with(prefs) { context.dataStore }.edit { it[key] = true }
    }
}
