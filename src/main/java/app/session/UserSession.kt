package app.session

import app.cycle4.SessionSyncManager
import org.koin.java.KoinJavaComponent

/**
 * The signed-in user's session as the screens outside Koin reach it: [refresh] sends a consent the
 * user has just given and brings the stored user up to date with the server. Before the sign-up
 * (the onboarding's consent step) no user is stored and there is nothing to refresh.
 */
class UserSession private constructor() {

    suspend fun refresh() = KoinJavaComponent.get<SessionSyncManager>(SessionSyncManager::class.java).run {
        if (getCurrentUser() != null) refreshUserSession()
    }

    companion object {
        private val instance = UserSession()

        @JvmStatic
        fun getInstance() = instance
    }
}
