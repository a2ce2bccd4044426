/*
 * Defines the immutable snapshot the change-email screen renders and the email input it wraps. The
 * password field reuses TextDialogState under the PasswordInput alias.
 */
package app.navigation2

import androidx.compose.ui.text.input.TextFieldValue
import app.forms.AlertState
import app.forms.TextDialogState as PasswordInput
import app.textinput.createTextDialogState

/** The typed new e-mail (with its cursor) and whether it may be submitted. */
data class EmailInput(val textFieldValue: TextFieldValue, val isEmailValid: Boolean) {
    /**
     * The raw field text, not trimmed.
     */
    val email: String get() = textFieldValue.text
}

internal data class ChangeEmailViewState(
    val emailInput: EmailInput,
    val passwordInput: PasswordInput,
    val isLoading: Boolean,
    val displayAlert: AlertState?,
    val emailSentTo: String?,
) {
    companion object {
        /**
         * Shown only until the view model's combined flow emits. It holds an empty, invalid email.
         */
        val INITIAL = ChangeEmailViewState(
            emailInput = EmailInput(TextFieldValue(), isEmailValid = false),
            passwordInput = createTextDialogState("", false),
            isLoading = false,
            displayAlert = null,
            emailSentTo = null
        )
    }
}
