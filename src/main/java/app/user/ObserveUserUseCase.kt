package app.user

import state.ResourceSource
import app.auth.model.UserProfile
import app.cycle4.SessionSyncManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Use Case for observing the currently active user.
 */
class ObserveUserUseCase(
    private val userRepository: SessionSyncManager
) : ResourceSource<Flow<UserProfile?>>() {

    /**
     * Emits the user of the first active session, or null when none is active; repeated equal
     * values are dropped.
     */
    override fun invoke(): Flow<UserProfile?> {
        return userRepository.observeAllSessions()
            .map { sessions ->
                sessions.firstOrNull { it.isActive }?.user
            }
            .distinctUntilChanged()
            .flowOn(Vb.U_2.b)
    }
}
