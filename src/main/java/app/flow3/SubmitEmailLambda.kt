package app.flow3

import app.auth2.AuthenticatorRouter
import app.signin2.AuthProvider
import app.signin2.AuthBase as AuthResult
import auth.signInResult
import app.ui2.ActivityHost

internal class SubmitEmailLambda(
    private val router: AuthenticatorRouter,
    private val provider: AuthProvider,
    private val host: ActivityHost,
) {
    /**
     * Suspends until the router finishes authenticating with this provider through the host; a thrown error is a
     * failure.
     */
    suspend operator fun invoke(): AuthResult = signInResult(provider) { router.authenticate(provider, host) }
}
