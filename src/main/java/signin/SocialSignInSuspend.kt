package signin

import app.auth2.AuthenticatorRouter
import app.signin2.AuthBase
import app.signin2.AuthProvider
import app.signin2.AuthenticationResult

/**
 * Wraps one provider and credentials pair for deferred authentication.
 */
class SocialSignInSuspend(
    private val authService: AuthenticatorRouter,
    private val provider: AuthProvider,
    private val credentials: AuthBase
) {
    suspend operator fun invoke(): AuthenticationResult {
        // Exceptions thrown by authenticate reach the caller unchanged.
        return authService.authenticate(provider, credentials)
    }
}
