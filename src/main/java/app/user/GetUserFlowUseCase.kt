package app.user

import kotlinx.coroutines.flow.filterNotNull as mapToSuspend
import app.cycle4.SessionSyncManager
import kotlinx.coroutines.flow.combine as combineTwo
import kotlinx.coroutines.flow.Flow
import quareria.UserData
import state.ResourceSource

/**
 * The signed-in user's access token and email (what the NPS manager sends feedback with); nothing
 * while no token is stored.
 */
class GetUserFlowUseCase(
    private val userRepository: SessionSyncManager,
) : ResourceSource<Flow<UserData>>() {

    override fun invoke(): Flow<UserData> {
        return userRepository.observeUserState()
            .combineTwo(userRepository.createPrefsRequest()) { user, tokens -> tokens?.let { UserData(it.first, user?.email) } }
            .mapToSuspend()
    }
}
