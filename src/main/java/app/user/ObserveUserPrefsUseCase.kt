/*
 * Reads the boolean stored under tooltipShownKey for the given spec once from the user
 * repository's preferences DataStore, and gives false when no value is stored.
 */
package app.user

import kotlinx.coroutines.flow.first
import app.cycle.model.PopupLayoutSpec
import app.cycle4.SessionSyncManager
import app.config.AppPreferences
import app.config.PreferenceKeys
import kotlinx.coroutines.flow.map
import state.ValueProcessor

class ObserveUserPrefsUseCase(
    private val userRepository: SessionSyncManager,
) : ValueProcessor<PopupLayoutSpec, Boolean>() {

    override suspend fun execute(value: PopupLayoutSpec): Boolean {
        // The cast throws ClassCastException unless the repository's data source is
        // AppPreferences.
        val prefsDataSource = userRepository.prefsDataSource as AppPreferences
        val key = PreferenceKeys.tooltipShownKey(value)
        // first() takes the current snapshot and then stops collecting, so a single value is
        // returned rather than a stream.
        return with(prefsDataSource) { context.dataStore }.data
            .map { it[key] ?: false }
            .first()
    }
}
