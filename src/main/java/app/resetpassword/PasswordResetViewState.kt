/*
 * Screen state for password reset: the e-mail field, a loading flag, the address a reset mail went
 * to, and any alert.
 */
package app.resetpassword

import app.forms.AlertState
import app.forms.TextDialogState as PasswordInput
import app.textinput.createTextDialogState

data class PasswordResetViewState(
    val emailInput: PasswordInput,
    val isLoading: Boolean,
    val emailSentTo: String?,
    val displayAlert: AlertState?,
) {
    companion object {
        /**
         * Starting state: a blank field, idle, nothing sent, no alert.
         */
        val Empty = PasswordResetViewState(
            emailInput = createTextDialogState("", false),
            isLoading = false,
            emailSentTo = null,
            displayAlert = null
        )
    }
}
