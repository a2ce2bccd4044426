package app.flow3

import app.alert.AlertType
import app.errors.TooManyRequestsException
import profile.ModalVariant

internal class SendEmailLambda(
    private val viewModel: ProfileViewModel,
) {

    suspend operator fun invoke(): Unit {
        try {
            // The loading flag is reset in finally, so it clears on every path out.
            viewModel.isLoadingState.value = true
            viewModel.resendConfirmationEmailUseCase.runWithDispatcher()
            viewModel.emailInputState.value = ModalVariant.EMAIL_SENT
        } catch (e: TooManyRequestsException) {
            viewModel.displayAlertState.value = AlertType.TooManyRequests
        } catch (e: Exception) {
            viewModel.displayAlertState.value = AlertType.SomethingWentWrong
        } finally {
            viewModel.isLoadingState.value = false
        }
    }
}
