package app.user

import app.cycle4.SessionSyncManager
import app.util2.combineTwo
import app.util2.mapToSuspend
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
