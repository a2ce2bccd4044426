package app.user

import app.cycle4.SessionSyncManager
import state.ListState

class UserSyncUseCase(private val userRepository: SessionSyncManager) : ListState<Unit>() {
    override suspend fun run() {
        // Always clears the had-premium-when-cancelled flag and never sets it.
        userRepository.updateHadPremiumWhenCancelled(false)
    }
}
