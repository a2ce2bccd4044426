/*
 * Each computeNext call only delegates to SessionSyncManager.touchSession and keeps no state.
 */
package app.user

import app.cycle4.SessionSyncManager
import state.ListState

class RefreshUserUseCase(
    private val userRepository: SessionSyncManager,
) : ListState() {

    override suspend fun computeNext() {
        userRepository.touchSession()
    }
}
