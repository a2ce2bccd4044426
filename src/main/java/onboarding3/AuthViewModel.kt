/*
 * View model whose flowState starts at the navigation destination that matches the requested auth
 * mode.
 */
package onboarding3

import app.signin.AuthMode
import app.navigation3.PasswordResetDestination
import app.navigation3.SignInDestination
import app.navigation3.SignUpScreenRoute
import app.navigation3.WebSignInDestination
import base.LoadingViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AuthViewModel(initialFlowVariant: AuthMode) : LoadingViewModel() {
    val flowState: StateFlow<Any>

    init {
        // No else branch is needed because every AuthMode is covered, so adding a mode forces a
        // new destination here.
        val initialData: Any = when (initialFlowVariant) {
            AuthMode.SignIn -> SignInDestination
            AuthMode.WebSignIn -> WebSignInDestination
            AuthMode.SignUp -> SignUpScreenRoute
            AuthMode.ResetPassword -> PasswordResetDestination
        }
        flowState = MutableStateFlow(initialData).asStateFlow()
    }
}
