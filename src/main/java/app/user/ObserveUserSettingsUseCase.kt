package app.user

import app.cycle4.SessionSyncManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Use case for observing user settings state.
 */
class ObserveUserSettingsUseCase(
    private val userRepository: SessionSyncManager
) : NoParamsFlowUseCase<UserSettings>() {
    /**
     * Emits settings on every user state emission; equal consecutive values are not filtered out.
     */
    override fun createObservable(): Flow<UserSettings> {
        return userRepository.observeUserState()
            .map { state -> state.settings }
            .flowOn(Vb.U_2.b)
    }
}
