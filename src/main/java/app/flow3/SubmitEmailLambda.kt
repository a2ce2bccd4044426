package app.flow3

import app.auth2.AuthenticatorRouter
import app.signin2.AuthProvider
import app.auth.model.AuthResult
import app.ui2.ActivityHost

internal class SubmitEmailLambda(
    private val router: AuthenticatorRouter,
    private val provider: AuthProvider,
    private val host: ActivityHost,
) {
    /**
     * Suspends until the router finishes authenticating with this provider through the host.
     */
    suspend operator fun invoke(): AuthResult = router.authenticate(provider, host)
}
