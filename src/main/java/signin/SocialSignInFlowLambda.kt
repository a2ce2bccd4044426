package signin

import app.signin2.AuthProvider
import app.signin2.AuthenticationResult
import app.signin2.Failure
import app.signin2.Success
import com.google.android.gms.internal.play_billing.K_2

class SocialSignInFlowLambda(
	private val provider: AuthProvider,
	private val viewModel: SignInViewModel,
	private val onResult: suspend () -> AuthenticationResult
) {
    suspend operator fun invoke() {
        // Every provider other than Apple is logged as "google".
        viewModel.trackAction((if (provider == AuthProvider.Apple) "apple" else "google"))
        // Results that are neither Success nor Failure are ignored.
        when (val result = onResult.invoke()) {
            is Success -> viewModel.signInWithSocial(K_2.h0(result))
            is Failure -> viewModel.errors.emit(result.error)
            else -> Unit
        }
    }
}
