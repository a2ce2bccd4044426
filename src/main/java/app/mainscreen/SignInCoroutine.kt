/*
 * Runs a sign-in for a provider: tracks the modal click first, then on success signs the user up
 * and hides the cancellation popup, and on failure emits the error.
 */
package app.mainscreen

import app.signin2.AuthBase
import app.signin2.AuthProvider
import app.signin2.Failure
import app.signin2.Success
import auth.toSocialAuthData

internal suspend fun signIn(
    provider: AuthProvider,
    viewModel: MainScreenViewModel,
    signInAction: suspend () -> AuthBase,
) {
    // Every provider other than Apple is tracked as google.
    val metric = if (provider == AuthProvider.Apple) "apple" else "google"
    viewModel.trackSignUpModalClick(metric)
    when (val authResult = signInAction.invoke()) {
        is Success -> {
            val socialAuthData = authResult.toSocialAuthData()
            viewModel.signUpUseCase(socialAuthData)
            viewModel.isCancellationPopupVisible.value = false
        }

        is Failure -> {
            viewModel.errorChannel.emit(authResult.error)
        }
    }
}
