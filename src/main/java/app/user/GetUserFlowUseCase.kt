package app.user

import kotlinx.coroutines.flow.filterNotNull as mapToSuspend
import app.cycle4.SessionSyncManager
import kotlinx.coroutines.flow.combine as combineTwo
import app.config.ContentMapper
import firebase.sessions.SessionsSuspendLambda

class GetUserFlowUseCase(
    private val userRepository: SessionSyncManager,
) : ResourceSource() {

    override val flowValue: Any
        get() {
            // Each read of flowValue builds a new ContentMapper around freshly combined user state
            // and prefs.
            return ContentMapper(
                userRepository.observeUserState()
                    .combineTwo(userRepository.createPrefsRequest(), SessionsSuspendLambda(8, null))
                    .mapToSuspend(), 9
            )
        }
}
