package app.user

import state.ResourceSource
import app.auth.model.UserProfile
import app.cycle4.SessionSyncManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

/**
 * Use Case for observing the currently active user.
 */
class ObserveUserUseCase(
    private val userRepository: SessionSyncManager
) : ResourceSource<Flow<UserProfile?>>() {

    /**
     * Emits the stored user, or null when there is none; repeated equal
     * values are dropped.
     */
    override fun invoke(): Flow<UserProfile?> {
        return userRepository.observeUserState()
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
    }
}
