/*
 * Runs one social sign-in. It tracks the provider, awaits the provider result, passes a Success on
 * to the view model's social sign-in and sends a Failure's error to the errors flow.
 */
package signin

import app.signin2.AuthProvider
import app.auth.model.SocialAuthData
import app.signin2.AuthBase as AuthenticationResult
import app.signin2.Failure
import app.signin2.Success

class SocialSignInFlowLambda(
	private val provider: AuthProvider,
	private val viewModel: SignInViewModel,
	private val onResult: suspend () -> AuthenticationResult
) {
    suspend operator fun invoke() {
        // Every provider other than Apple is tracked as "google".
        viewModel.trackAction((if (provider == AuthProvider.Apple) "apple" else "google"))
        // Any result that is neither Success nor Failure is ignored.
        when (val result = onResult.invoke()) {
            is Success -> viewModel.signInWithSocial(SocialAuthData(result.provider, result.token, result.name))
            is Failure -> viewModel.errors.emit(result.error)
            else -> Unit
        }
    }
}
