/*
 * Fetches the current UserProfile from the session repository once, as a nullable result that
 * callers must handle.
 */
package app.user

import app.auth.model.UserProfile
import app.cycle4.SessionSyncManager
import javax.inject.Inject
import state.ContextHolder

class GetUserUseCase @Inject constructor(
    private val userRepository: SessionSyncManager,
) : ContextHolder() {
    override suspend fun runAsync(): UserProfile? {
        return userRepository.getCurrentUser()
    }
}
