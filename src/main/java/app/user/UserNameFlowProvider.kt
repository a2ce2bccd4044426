package app.user

import app.auth.model.UserProfile
import app.cycle4.SessionSyncManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import state.ResourceSource

/**
 * The signed-in user as it is stored: emits each stored profile, and nothing while there is none
 * (the screens read its fields without a null check).
 */
class UserNameFlowProvider(
    private val userRepository: SessionSyncManager,
) : ResourceSource<Flow<UserProfile>>() {

    override fun invoke(): Flow<UserProfile> = userRepository.observeUserState().filterNotNull()
}
