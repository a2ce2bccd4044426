package app.user

import app.cycle4.SessionSyncManager
import app.network.NetworkApi
import state.ValueProcessor

/**
 * Passes the given string to the network data source's reset password call.
 */
class UserLookupUseCase(
    private val userRepository: SessionSyncManager
) : ValueProcessor<String, Unit>() {

    override suspend fun execute(params: String) = saveUser(params)

    /**
     * Nothing is stored here. The argument goes unchanged to sendResetPasswordEmail.
     */
    suspend fun saveUser(params: String) {
        (userRepository.networkDataSource as NetworkApi)
            .sendResetPasswordEmail(params)
    }
}
