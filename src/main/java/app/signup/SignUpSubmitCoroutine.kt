/*
 * Sends the sign-up request for SignUpViewModel and turns each outcome into either a one-shot
 * event or an alert stored in submitState.
 */
package app.signup

import app.forms.AlertState
import app.auth.model.EmailSignUpData
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import signup.AccountExists
import signup.AccountExistsException
import signup.NavigationEffect

/**
 * Tracks the sign-up click, registers the entered credentials and emits
 * [NavigationEffect.SignUpCompleted] on success.
 */
internal suspend fun SignUpViewModel.submitSignUp() {
  analyticsManager.trackEvent("sign_up__any__click", mapOf("action" to "sign_up"))
  try {
    // Email and password are read from the view model's state flows at the moment this runs.
    signUpWithEmail(EmailSignUpData(email = emailState.value, password = passwordState.value))
    actionEvents.tryEmit(NavigationEffect.SignUpCompleted)
  } catch (e: AccountExistsException) {
    actionEvents.tryEmit(AccountExists(emailState.value))
  } catch (e: UnknownHostException) {
    // UnknownHostException is caught before the generic Exception, so a failed host lookup shows
    // NoConnection rather than SomethingWentWrong.
    submitState.value = AlertState.NoConnection
  } catch (e: Exception) {
    // Without this rethrow, the generic catch would swallow coroutine cancellation and show an
    // error alert instead of letting the scope cancel.
    if (e is CancellationException) throw e
    submitState.value = AlertState.SomethingWentWrong
  }
}
