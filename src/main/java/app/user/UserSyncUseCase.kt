/*
 * Each computeNext call clears the user repository's flag by setting it to false.
 */
package app.user

import app.cycle4.SessionSyncManager
import state.ListState

class UserSyncUseCase(private val userRepository: SessionSyncManager) : ListState() {
    override suspend fun computeNext() {
        userRepository.setFlag(false)
    }
}
