/*
 * Saves the pill cancellation info into the preferences data store and then sets the user
 * repository flag.
 */
package app.user

import androidx.datastore.preferences.core.edit
import app.config.AppPreferences
import app.config.SaveEventJson
import state.ValueProcessor
import app.cycle.model.CancellationPushInfo
import app.cycle4.UserRepository

class UpdatePillDateUseCase(
    private val userRepository: UserRepository,
) : ValueProcessor<CancellationPushInfo, Unit>() {
    override suspend fun execute(info: CancellationPushInfo) = updatePillDate(info)

    suspend fun updatePillDate(info: CancellationPushInfo) {
        // The cast throws ClassCastException unless the preferences source is an AppPreferences.
        val prefsDataSource = userRepository.prefsDataSource as AppPreferences
        // SaveEventJson writes inside the data store's edit block, so its changes are applied
        // together.
        with(prefsDataSource) { context.dataStore }.edit { SaveEventJson(prefsDataSource, info).run(it) }

        // The flag is set only after the edit completes, and is never set if the edit throws.
        userRepository.setFlag(true)
    }
}
