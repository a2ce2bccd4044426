/*
 * Exposes the repository's user state as a flow of the current UserProfile or null; the map passes
 * each value through unchanged.
 */
package app.user

import app.auth.model.UserProfile
import app.cycle4.SessionSyncManager
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import state.ResourceSource

class GetUserProfileFlowUseCase @Inject constructor(
    private val userRepository: SessionSyncManager,
) : ResourceSource<Flow<UserProfile?>>() {
    override fun invoke(): Flow<UserProfile?> = userRepository.observeUserState()
        .map { user -> user }
}
