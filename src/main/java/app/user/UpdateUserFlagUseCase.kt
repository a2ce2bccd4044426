/*
 * Forwards whether the app was opened from a push to SessionSyncManager.onAppForeground.
 */
package app.user

import app.cycle4.SessionSyncManager
import state.ValueProcessor

class UpdateUserFlagUseCase(
    private val userRepository: SessionSyncManager,
) : ValueProcessor<Any?, Unit>() {

    /**
     * Null or any non-Params value throws ClassCastException.
     */
    override suspend fun execute(params: Any?) =
        updateFlag(isFromPush = (params as Params).isFromPush)

    suspend fun updateFlag(isFromPush: Boolean) {
        userRepository.onAppForeground(isFromPush)
    }
}
