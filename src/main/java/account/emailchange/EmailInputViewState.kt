package account.emailchange

import app.ui.dialog.DialogComposables
import app.validation.DialogState

data class EmailInputViewState(
    val validatedInput: DialogState,
    val isLoading: Boolean
) {
    companion object {
        /**
         * Starting state with an empty, non-password text field and nothing loading.
         */
        val EMPTY = EmailInputViewState(
            validatedInput = DialogComposables.createTextDialogState(
                initialValue = "",
                isPasswordField = false
            ),
            isLoading = false
        )
    }
}
