/*
 * Resends the confirmation email with the loading flag raised, then shows the email-sent modal or
 * an alert.
 */
package app.flow3

import app.forms.AlertState as AlertType
import errors.TooManyRequestsException
import kotlin.coroutines.cancellation.CancellationException
import profile.ModalVariant

internal class SendEmailLambda(
    private val viewModel: ProfileViewModel,
) {

    suspend operator fun invoke(): Unit {
        try {
            viewModel.isLoading.value = true
            viewModel.resendConfirmationEmail.dispatchAndAwait()
            viewModel.modal.value = ModalVariant.EMAIL_SENT
        } catch (e: TooManyRequestsException) {
            // Rate limiting gets its own alert.
            viewModel.displayAlert.value = AlertType.TooManyRequests
        } catch (e: CancellationException) {
            // Rethrown so that cancellation is not shown as an error.
            throw e
        } catch (e: Exception) {
            viewModel.displayAlert.value = AlertType.SomethingWentWrong
        } finally {
            // Runs on every exit, including cancellation, so loading never stays true.
            viewModel.isLoading.value = false
        }
    }
}
