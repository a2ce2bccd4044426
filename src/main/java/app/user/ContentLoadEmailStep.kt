package app.user

import account.emailchange.EmailInputViewState
import account.validation.createEmailAlreadyInUseState
import app.ui.dialog.createTextDialogState

// The e-mail step of the R8-merged ContentLoadContinuation (the rest is in ContentLoadContinuation.kt).
object ContentLoadEmailStep {
    suspend fun runForEmail(randomId: String, specialOfferText: Boolean): EmailInputViewState {
        return EmailInputViewState(createTextDialogState(randomId, createEmailAlreadyInUseState(randomId)),
        specialOfferText)
    }
}
