/*
 * Tracks a sign_in action, then signs in with the view model's current e-mail and password values.
 */
package signin

class SignInSuspendLambda(
    private val viewModel: SignInViewModel
) {
    suspend operator fun invoke() {
        viewModel.trackAction("sign_in")
        viewModel.signInWithEmail(
			viewModel.emailState.value,
			viewModel.passwordState.value
		)
    }
}
