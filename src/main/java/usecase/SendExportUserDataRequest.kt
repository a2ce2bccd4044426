package usecase

import app.cycle4.SessionSyncManager
import app.network.NetworkApi

/** Asks the backend to mail the user's data to the given address (`NetworkApi.exportUserData`). */
class SendExportUserDataRequest(private val userRepository: SessionSyncManager) {
    suspend operator fun invoke(email: String) = (userRepository.networkDataSource as NetworkApi).exportUserData(email)
}
