package signin

import androidx.appcompat.app.AppCompatActivity as ActivityHost
import app.auth2.AuthenticatorRouter
import app.signin2.AuthProvider
import app.signin2.AuthBase as AuthenticationResult
import auth.signInResult

/**
 * Wraps one provider and credentials pair for deferred authentication.
 */
class SocialSignInSuspend(
    private val authService: AuthenticatorRouter,
    private val provider: AuthProvider,
    private val credentials: ActivityHost
) {
    suspend operator fun invoke(): AuthenticationResult {
        // A provider's sign-in data comes back as a Success, its thrown error as a Failure.
        return signInResult(provider) { authService.authenticate(provider, credentials) }
    }
}
