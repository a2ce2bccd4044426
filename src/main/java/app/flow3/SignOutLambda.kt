package app.flow3

import app.alert.AlertType
import app.profile.ProfileEvent
import profile.ModalVariant

internal class SignOutLambda(
    private val viewModel: ProfileViewModel,
) {

    suspend operator fun invoke(): Unit {
        // Tracking and the Logout event happen only after logout returns. Any exception shows a
        // generic alert instead.
        try {
            viewModel.logoutUseCase.runWithDispatcher()
            viewModel.trackProfileAction(
                action = ModalVariant.SIGN_OUT,
                label = "sign_out"
            )
            viewModel.events.emit(ProfileEvent.Logout)
        } catch (e: Exception) {
            viewModel.displayAlertState.value = AlertType.SomethingWentWrong
        }
    }
}
