package app.user

import app.cycle.model.PopupLayoutSpec
import app.cycle4.SessionSyncManager
import app.config.AppPreferences
import app.config.PreferenceKeys
import app.config.UserSettingsUpdate
import app.util3.ResourceUtils
import state.ValueProcessor

class UpdateUserProfileUseCase(
    private val userRepository: SessionSyncManager
) : ValueProcessor() {
    /**
     * Any input other than a PopupLayoutSpec fails the cast with ClassCastException before
     * anything is written.
     */
    override suspend fun execute(input: Any?): Any? = invoke(input as PopupLayoutSpec)

    suspend operator fun invoke(caseId: PopupLayoutSpec) {
        val prefs = userRepository.prefsDataSource as AppPreferences
        val key = PreferenceKeys.tooltipShownKey(caseId)
        // The key is derived from the given spec, so each spec edits its own entry in the data
        // store.
        ResourceUtils.edit(prefs.getDataStore2(prefs.context), UserSettingsUpdate(key, null))
    }
}
