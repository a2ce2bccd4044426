package app.user

import state.ResourceSource
import app.cycle4.SessionSyncManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Use case for observing user settings state.
 */
class ObserveUserSettingsUseCase(
    private val userRepository: SessionSyncManager
) : ResourceSource<Flow<Boolean>>() {
    /**
     * Emits whether the user has paid on every user state emission (false without a user); equal consecutive values are not filtered out.
     */
    override fun invoke(): Flow<Boolean> {
        return userRepository.observeUserState()
            .map { state -> state?.isPaid == true }
            .flowOn(Dispatchers.IO)
    }
}
