package app.navigation2

import androidx.compose.ui.text.input.TextFieldValue
import app.ui.dialog.DialogComposables
import inputs.AlertState
import inputs.EmailInput
import inputs.PasswordInput

internal data class ChangeEmailViewState(
    val emailInput: EmailInput,
    val passwordInput: PasswordInput,
    val isLoading: Boolean,
    val displayAlert: AlertState?,
    val emailSentTo: String?,
) {
    companion object {
        /**
         * Used until the combined flow first emits: empty invalid email and password, not loading,
         * no alert.
         */
        val INITIAL = ChangeEmailViewState(
            emailInput = EmailInput(TextFieldValue(), isEmailValid = false),
            passwordInput = DialogComposables.createTextDialogState("", false),
            isLoading = false,
            displayAlert = null,
            emailSentTo = null
        )
    }
}
