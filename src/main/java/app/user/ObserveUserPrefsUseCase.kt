package app.user

import app.cycle.model.PopupLayoutSpec
import app.cycle4.SessionSyncManager
import app.config.AppPreferences
import app.config.PreferenceKeys
import app.util2.lastElement
import kotlinx.coroutines.flow.map
import state.ValueProcessor

class ObserveUserPrefsUseCase(
    private val userRepository: SessionSyncManager,
) : ValueProcessor() {

    override suspend fun execute(value: PopupLayoutSpec): Boolean {
        // Throws ClassCastException if prefsDataSource is not AppPreferences.
        val prefsDataSource = userRepository.prefsDataSource as AppPreferences
        // Each PopupLayoutSpec gets its own key.
        val key = PreferenceKeys.tooltipShownKey(value)
        return prefsDataSource.getDataStore(prefsDataSource.context).data
            .map { it[key] ?: false }
            .lastElement()
    }
}
