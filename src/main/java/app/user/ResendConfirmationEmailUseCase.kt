package app.user

import app.cycle4.SessionSyncManager
import app.network.NetworkApi
import state.ListState

/**
 * Use case, выполняющий запрос через сетевой источник данных user.
 *
 * @property userRepository репозиторий user.
 */
class ResendConfirmationEmailUseCase(
    private val userRepository: SessionSyncManager,

    ) : ListState() {
    /**
     * Sends an email confirmation; the cast fails if the network source is not a NetworkApi.
     */
    override suspend fun computeNext() {
        (userRepository.networkDataSource as NetworkApi).sendEmailConfirmation()
    }
}
