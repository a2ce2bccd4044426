package app.ui.signup

/** A social sign-up went through; isNewUser tells whether the account was created by it. */
data class SignUpResult(val isNewUser: Boolean)
