/*
 * Picks the first event source in the injected list whose scope equals the requested provider, and
 * returns whatever that source's collect produces for the given activity.
 */
package app.auth2

import androidx.appcompat.app.AppCompatActivity as ActivityHost
import app.actions.EventSource
import app.signin2.AuthProvider

class AuthenticatorRouter(private val availableAuthenticators: List<EventSource<*>>) {
    suspend fun authenticate(
        authProvider: AuthProvider,
        activity: ActivityHost,
    ): Any? {
        // If several sources match, the earliest list entry wins. If none match, an
        // IllegalArgumentException is thrown before anything is collected.
        val authenticator = availableAuthenticators.firstOrNull { it.scope == authProvider }
            ?: throw IllegalArgumentException(
                "There are no authenticator found for $authProvider. Please check " +
                        "that you've added related dependency (com.example:${authProvider.dependency}:\"version\") " +
                        "to the build.gradle file. And also you need to paste implementation of " +
                        "this provider to constructor of SocialsAuthManager."
            )

        return authenticator.collect(activity)
    }
}
