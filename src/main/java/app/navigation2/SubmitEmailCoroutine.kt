/*
 * Runs one change-email submission for a ChangeEmailViewModel. It records an analytics click,
 * reads the current new e-mail and password inputs, and calls changeEmailUseCase. It then writes
 * the outcome back into the view model: sentTo on success, or an AlertState in alert for each
 * failure.
 */
package app.navigation2

import app.dialogs.AlertState
import app.errors.EmailInUseException
import app.errors.TooManyRequestsException
import app.errors.WrongPasswordException
import app.user.ChangeEmailParams
import kotlin.coroutines.cancellation.CancellationException

private class SubmitEmailCoroutine(
    private val viewModel: ChangeEmailViewModel
) {
    suspend operator fun invoke() {
        viewModel.analyticsTracker.track("change_email__any__click", mapOf("action" to "change_email"))

        val newEmail = viewModel.emailInput.value.text
        val password = viewModel.passwordInput.value.text

        try {
            viewModel.changeEmailUseCase.execute(
                ChangeEmailParams(newEmail = newEmail, password = password)
            )

            // Reached only when execute returns without throwing; setting sentTo is what opens the
            // e-mail-sent sheet in ModalSheet.
            viewModel.sentTo.value = newEmail
        } catch (error: WrongPasswordException) {
            viewModel.alert.value = AlertState.WrongPassword
        } catch (error: EmailInUseException) {
            viewModel.alert.value = AlertState.EmailInUse
        } catch (error: TooManyRequestsException) {
            viewModel.alert.value = AlertState.TooManyRequests
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            viewModel.alert.value = AlertState.SomethingWentWrong
        }
    }
}
