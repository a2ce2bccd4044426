package app.session

import app.cycle4.SessionSyncManager
import io.ktor.client.plugins.ResponseException
import java.io.IOException
import org.koin.java.KoinJavaComponent

/**
 * The signed-in user's session as the screens outside Koin reach it: [refresh] sends a consent the
 * user has just given and brings the stored user up to date with the server. Before the sign-up
 * (the onboarding's consent step) no user is stored and there is nothing to refresh. A refresh that fails (no
 * connection, or an answer such as the 401 that the force-update dialog takes up) leaves the stored user as it was.
 */
class UserSession private constructor() {

    suspend fun refresh() = KoinJavaComponent.get<SessionSyncManager>(SessionSyncManager::class.java).run {
        if (getCurrentUser() != null) try { refreshUserSession() } catch (e: IOException) {} catch (e: ResponseException) {}
    }

    companion object {
        private val instance = UserSession()

        @JvmStatic
        fun getInstance() = instance
    }
}
