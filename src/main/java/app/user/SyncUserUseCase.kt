package app.user

import app.cycle4.SessionSyncManager
import state.ContextHolder

/**
 * Use case который обновляет данные юзере.
 *
 * @property userRepository репозиторий для работы с данными user.
 */
class SyncUserUseCase(
    private val userRepository: SessionSyncManager

) : ContextHolder() {
    /**
     * Only refreshes the user session; errors from refreshUserSession are not caught here.
     */
    override suspend fun runAsync() {
        userRepository.refreshUserSession()
    }


}
