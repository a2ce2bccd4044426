/*
 * Signs up through a social provider: tracks the chosen provider, runs the sign-in action, then
 * registers on success or reports the error on failure.
 */
package app.flow3

import app.signin2.AuthProvider
import app.signin2.AuthBase as AuthResult
import app.signin2.Failure
import app.signin2.Success
import auth.toSocialAuthData
import profile.ModalVariant

internal class SignUpLambda(
    private val provider: AuthProvider,
    private val viewModel: ProfileViewModel,
    private val signInAction: suspend () -> AuthResult,
) {

    suspend operator fun invoke(): Unit {
        // Any provider other than Apple is tracked as google.
        val providerName = if (provider == AuthProvider.Apple) "apple" else "google"
        viewModel.trackProfileAction(
            type = ModalVariant.SIGN_UP,
            action = providerName
        )

        val result = signInAction()
        if (result is Success) {
            viewModel.signUpUseCase(result.toSocialAuthData())
            // The modal closes only after signUpUseCase returns.
            viewModel.modal.value = null
        } else if (result is Failure) {
            viewModel.errorEvents.emit(result.error)
        }
    }
}
