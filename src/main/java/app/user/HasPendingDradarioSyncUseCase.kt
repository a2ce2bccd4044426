/*
 * Combines two sources: the dradario repository, checked first so that no preference is read
 * without an active dradario, and the preferences DataStore, read once. execute only unpacks
 * SectionParams.type into hasPendingSync.
 */
package app.user

import kotlinx.coroutines.flow.first
import app.cycle.model.PopupLayoutSpec
import app.config.AppPreferences
import app.config.PreferenceKeys
import app.config.PrefsDataSource
import app.cycle4.DradarioSyncRepository
import kotlinx.coroutines.flow.map
import state.ValueProcessor

class HasPendingDradarioSyncUseCase(
    private val dradarioRepository: DradarioSyncRepository,
    private val prefsDataSource: PrefsDataSource,
) : ValueProcessor<SectionParams, Boolean>() {
    override suspend fun execute(params: SectionParams): Boolean {
        return hasPendingSync(params.type)
    }

    /**
     * False when there is no active dradario; otherwise true until the tooltip-shown flag
     * stored for this popup type becomes true.
     */
    suspend fun hasPendingSync(type: PopupLayoutSpec): Boolean {
        dradarioRepository.getActiveDradario() ?: return false
        val preferences = prefsDataSource as AppPreferences
        val tooltipShownKey = PreferenceKeys.tooltipShownKey(type)
        val data = with(preferences) { context.dataStore }.data
        // A missing key counts as false, so the result stays true until the flag is written;
        // first() reads a single snapshot.
        return !data.map { it[tooltipShownKey] ?: false }.first()
    }
}
