package app.user

import app.cycle4.SessionSyncManager
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import state.ResourceSource

class GetUserSettingsFlowUseCase @Inject constructor(
    private val userRepository: SessionSyncManager,
) : ResourceSource<Flow<UserSettings?>>() {
    override fun invoke(): Flow<UserSettings?> {
        // A missing profile or missing settings both map to Default, so this flow never emits
        // null.
        return userRepository.observeAllSessions()
            .map { profile -> profile?.settings }
            .map { settings -> settings ?: UserSettings.Companion.Default }
    }
}
