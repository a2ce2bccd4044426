/*
 * Takes the first emission of the sessions flow and returns true for zero or one stored session,
 * and false for two or more.
 */
package app.user

import kotlinx.coroutines.flow.first
import app.cycle4.SessionSyncManager
import state.ContextHolder

class ShouldShowPromptUseCase(private val userRepository: SessionSyncManager) :
    ContextHolder() {
    override suspend fun runAsync(): Boolean {
        val sessions = userRepository.observeAllSessions().first()
        return sessions.size < 2
    }
}
