package app.session

import app.cycle4.SessionSyncManager
import org.koin.java.KoinJavaComponent

/**
 * The signed-in user's session as the screens outside Koin reach it: [refresh] sends a consent the
 * user has just given and brings the stored user up to date with the server.
 */
class UserSession private constructor() {

    suspend fun refresh() = KoinJavaComponent.get<SessionSyncManager>(SessionSyncManager::class.java).refreshUserSession()

    companion object {
        private val instance = UserSession()

        @JvmStatic
        fun getInstance() = instance
    }
}
