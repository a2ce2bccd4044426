/*
 * Forwards the boolean params unchanged to the session manager's clearUserData, with no other work
 * before or after the call.
 */
package app.user

import app.cycle4.SessionSyncManager
import state.ValueProcessor
import javax.inject.Inject

class SetUserFlagUseCase @Inject constructor(
    private val userRepository: SessionSyncManager,
) : ValueProcessor<Boolean, Unit>() {

    override suspend fun execute(params: Boolean) {
        setFlag(params)
    }

    private suspend fun setFlag(newValue: Boolean) {
        userRepository.clearUserData(newValue)
    }
}
