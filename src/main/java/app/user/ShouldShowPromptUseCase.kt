package app.user

import app.cycle4.SessionSyncManager
import app.util2.lastElement
import state.ContextHolder

class ShouldShowPromptUseCase(private val userRepository: SessionSyncManager) :
    ContextHolder<Boolean?>() {
    override suspend fun run(): Boolean {
        val sessions = userRepository.observeAllSessions().lastElement()
        // True only while fewer than two sessions exist, meaning zero or one.
        return sessions.size < 2
    }
}
