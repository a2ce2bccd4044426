package app.user

import app.cycle4.SessionSyncManager
import state.ValueProcessor

class UserSessionUseCase(private val userRepository: SessionSyncManager) :
    ValueProcessor<String, Unit>() {
    /**
     * The string is passed straight to exportUserData, and nothing is returned.
     */
    override suspend fun execute(param: String) {
        userRepository.networkApi.exportUserData(param)
    }
}
