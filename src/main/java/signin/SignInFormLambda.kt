/*
 * Captures every value, flag and callback of the sign-in form and, when called as a composable
 * function, hands them all, in order, to AppHelpers.SignInForm together with the composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package signin

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.util3.AppHelpers

class SignInFormLambda(
    private val email: String,
    private val isEnabled: Boolean,
    private val isBusy: Boolean,
    private val showPassword: Boolean,
    private val onForgotPassword: () -> Unit,
    private val onSignIn: () -> Unit,
    private val onSocialSignIn: () -> Unit,
    private val onValueChange: (String) -> Unit,
    private val mask: Int,
    private val forceRecompose: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
		// The caller's changed value is not used: the stored mask, with its lowest bit set, goes
		// through updateChangedFlags, and forceRecompose is passed last.
		AppHelpers.SignInForm(
			email,
			isEnabled,
			isBusy,
			showPassword,
			onForgotPassword,
			onSignIn,
			onSocialSignIn,
			onValueChange,
			composer,
			updateChangedFlags(mask or 1),
			forceRecompose
        )
    }
}
