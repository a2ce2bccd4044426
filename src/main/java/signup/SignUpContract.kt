package signup

import app.forms.AlertState

/** What the e-mail sign-up screen hands to its view model's handleAction. */
sealed interface SignUpIntent

/** The sign-up screen's actions that carry no value. */
enum class SignUpStaticAction : SignUpIntent { SignInClick, BackClick, SubmitClick, DismissAlert }

data class EmailInputUpdate(val newValue: String) : SignUpIntent

data class PasswordInputUpdate(val newValue: String) : SignUpIntent

/** Where the sign-up screen goes next. */
enum class NavigationEffect { OpenSignIn, NavigateBack, SignUpCompleted }

/** The e-mail already has an account: the screen offers to sign in with it. */
data class AccountExists(val email: String)

/** The backend refused the sign-up because the e-mail already has an account. */
class AccountExistsException : Exception()

/** Which of the password rules the typed password meets (the criteria list under the field). */
data class PasswordValidationDetails(
    val oneTenChar: Boolean,
    val oneUpperCase: Boolean,
    val oneLowerCase: Boolean,
    val oneNumber: Boolean,
)

data class SignUpViewState(
    val emailValid: Boolean,
    val passValid: Boolean,
    val error: AlertState?,
    val loading: Boolean,
    val passRepeatCriteria: PasswordValidationDetails,
) {
    companion object {
        val initial = SignUpViewState(false, false, null, false, PasswordValidationDetails(false, false, false, false))
    }
}
