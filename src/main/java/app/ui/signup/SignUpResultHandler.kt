/*
 * Runs one social sign-up attempt and routes its outcome into the view model's flows. The click is
 * tracked in a separate coroutine while the sign-up action runs. A success becomes a SignUpResult,
 * and a failure becomes an error event.
 */
package app.ui.signup

import androidx.lifecycle.viewModelScope
import app.signin2.AuthBase
import app.signin2.AuthProvider
import app.signin2.Failure
import app.signin2.Success
import auth.toSocialAuthData
import kotlinx.coroutines.launch

class SignUpResultHandler(
    private val provider: AuthProvider,
    private val viewModel: SignUpViewModel,
    private val signUpAction: suspend () -> AuthBase
) {
    suspend fun handle() {
        // Any provider other than Apple is reported as "google".
        val action = if (provider == AuthProvider.Apple) "apple" else "google"
        viewModel.viewModelScope.launch {
            TrackSignUpClick(viewModel, action).invoke()
        }
        when (val result = signUpAction()) {
            is Success -> {
                val socialData = result.toSocialAuthData()
                val isNewUser = viewModel.signUpUseCase.onUserAuthenticated(socialData)
                viewModel.mutableResults.emit(SignUpResult(isNewUser))
            }

            is Failure -> viewModel.events.emit(result.error)
            else -> return
        }
    }
}
