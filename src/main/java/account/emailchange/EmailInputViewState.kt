package account.emailchange

import app.forms.TextDialogState as DialogState
import app.textinput.createTextDialogState

data class EmailInputViewState(
    val validatedInput: DialogState,
    val isLoading: Boolean
) {
    companion object {
        /**
         * Starting state with an empty (so not valid) e-mail field and nothing loading.
         */
        val EMPTY = EmailInputViewState(
            validatedInput = createTextDialogState("", false),
            isLoading = false
        )
    }
}
