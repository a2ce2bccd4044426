/*
 * Asks the user repository's network data source, cast to NetworkApi, to export user data for the
 * given string.
 */
package app.user

import app.cycle4.SessionSyncManager
import app.network.NetworkApi
import state.ValueProcessor

class UserSessionUseCase(private val userRepository: SessionSyncManager) :
    ValueProcessor<String, Unit>() {
    override suspend fun execute(param: String) {
        (userRepository.networkDataSource as NetworkApi).exportUserData(param)
    }
}
