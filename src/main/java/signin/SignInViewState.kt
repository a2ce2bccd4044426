/*
 * Immutable snapshot of the sign-in screen, built by the view model from its flows. INITIAL is the
 * starting value: empty, not valid, not loading and with no alert.
 */
package signin

import app.auth.model.SocialAuthData
import app.forms.AlertState
import app.forms.TextDialogState
import app.textinput.createTextDialogState

data class SignInViewState(
	val emailInput: TextDialogState,
	val passwordInput: TextDialogState,
	val noUserForSocialCreds: SocialAuthData?,
	val isLoading: Boolean,
	val displayAlert: AlertState?,
	val titleVariant: TitleVariant
) {
	/**
	 * canSubmit is computed once, when the object is constructed, and is true only when both
	 * inputs are valid.
	 */
	val canSubmit = emailInput.isValid && passwordInput.isValid

	companion object {
		val INITIAL = SignInViewState(
			emailInput = createTextDialogState("", false),
			passwordInput = createTextDialogState("", false),
			noUserForSocialCreds = null,
			isLoading = false,
			displayAlert = null,
			titleVariant = TitleVariant.Default
		)
	}
}
