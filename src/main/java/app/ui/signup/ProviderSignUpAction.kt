/*
 * Starts sign-in through the router for the provider given at construction, handing over the
 * activity host, and returns the router's result.
 */
package app.ui.signup

import app.signin2.AuthProvider
import androidx.appcompat.app.AppCompatActivity as ActivityHost
import app.auth2.AuthenticatorRouter

class ProviderSignUpAction(
    private val useCase: AuthenticatorRouter,
    private val provider: AuthProvider,
    private val callback: ActivityHost
) {
    suspend operator fun invoke() = useCase.authenticate(provider, callback)
}
