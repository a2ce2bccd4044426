/*
 * Builds the sign-up screen state from the raw email and password text plus the current alert and
 * loading flag. Each password rule is checked separately, so PasswordValidationDetails can report
 * every rule on its own.
 */
package app.signup

import app.forms.AlertState
import validation.isValidEmail
import signup.PasswordValidationDetails
import signup.SignUpViewState

internal fun buildPasswordState(
    email: String,
    password: String,
    error: AlertState?,
    loading: Boolean,
): SignUpViewState {
  val emailValid = email.isValidEmail()
  // Example: "Abcdefghi1" has 10 characters with an upper, a lower and a digit, so passValid is
  // true. "abcdefghi1" fails only oneUpper.
  val tenChars = password.length >= 10
  // containsMatchIn succeeds on any single matching character anywhere in the password.
  val oneDigit = SignUpViewModel.DIGIT_PATTERN.containsMatchIn(password)
  val oneLower = SignUpViewModel.LOWER_CASE_PATTERN.containsMatchIn(password)
  val oneUpper = SignUpViewModel.UPPER_CASE_PATTERN.containsMatchIn(password)
  // The password is valid when it meets all four rules of the criteria list.
  val passRes = tenChars && oneDigit && oneLower && oneUpper
  return SignUpViewState(
      emailValid = emailValid,
      passValid = passRes,
      error = error,
      loading = loading,
      passRepeatCriteria = PasswordValidationDetails(
          oneTenChar = tenChars,
          oneUpperCase = oneUpper,
          oneLowerCase = oneLower,
          oneNumber = oneDigit
      )
  )
}
