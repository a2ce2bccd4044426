package app.ui.signup

/** A social sign-up went through (or the step was skipped, Skip); isNewUser tells whether the account was created by it. */
data class SignUpResult(val isNewUser: Boolean) {
    companion object {
        /** The step was skipped: no account was made by it. */
        val Skip = SignUpResult(isNewUser = false)
    }
}
