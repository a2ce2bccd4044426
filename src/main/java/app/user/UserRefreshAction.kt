/*
 * Each computeNext call fetches the stored token and discards the result.
 */
package app.user

import app.cycle4.SessionSyncManager
import state.ListState

class UserRefreshAction(private val userRepository: SessionSyncManager) : ListState() {

    override suspend fun computeNext() {
        userRepository.getStoredToken()
    }
}
