package app.signup

import app.alert.AlertState
import app.cycles.SlugGenerator
import signup.PasswordValidationDetails
import signup.SignUpViewState

internal fun buildPasswordState(
    email: String,
    password: String,
    error: AlertState?,
    loading: Boolean,
): SignUpViewState {
  val emailValid = SlugGenerator.isValidEmail(email)
  // passValid comes from passwordChecker alone. The four flags below only drive the criteria list.
  val passRes = SlugGenerator.passwordChecker.check(password)
  // Example: "abcdefghi1" has exactly 10 characters, so oneTenChar and oneNumber are true;
  // "short1" fails the length rule.
  val tenChars = password.length >= 10
  val oneDigit = SignUpViewModel.DIGIT_PATTERN.containsMatchIn(password)
  val oneLower = SignUpViewModel.LOWER_CASE_PATTERN.containsMatchIn(password)
  val oneUpper = SignUpViewModel.UPPER_CASE_PATTERN.containsMatchIn(password)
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
