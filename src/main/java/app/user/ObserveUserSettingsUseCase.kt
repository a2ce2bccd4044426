package app.user

import state.ResourceSource
import app.cycle4.SessionSyncManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Use case for observing user settings state.
 */
class ObserveUserSettingsUseCase(
    private val userRepository: SessionSyncManager
) : ResourceSource<Flow<UserSettings>>() {
    /**
     * Emits settings on every user state emission; equal consecutive values are not filtered out.
     */
    override fun invoke(): Flow<UserSettings> {
        return userRepository.observeUserState()
            .map { state -> state.settings }
            .flowOn(Vb.U_2.b)
    }
}
