/*
 * Returns the repository's session flow directly, with no filtering or mapping, as the resource
 * this source provides.
 */
package app.user

import app.cycle4.SessionSyncManager
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import app.cycle.model.UserSession
import state.ResourceSource

class GetUserSettingsFlowUseCase @Inject constructor(
    private val userRepository: SessionSyncManager,
) : ResourceSource<Flow<List<UserSession>>>() {
    override fun invoke(): Flow<List<UserSession>> {
        // Every stored session, the latest list on each change.
        return userRepository.observeAllSessions()
    }
}
