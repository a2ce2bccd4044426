/*
 * Logs the user out, then tracks the sign-out action and emits a Logout event; any exception shows
 * a generic alert.
 */
package app.flow3

import app.forms.AlertState as AlertType
import app.profile.ProfileEvent
import profile.ModalVariant

internal class SignOutLambda(
    private val viewModel: ProfileViewModel,
) {

    suspend operator fun invoke(): Unit {
        try {
            viewModel.logoutUseCase.dispatchAndAwait()
            // Tracking and the Logout event happen only if logout did not throw.
            viewModel.trackProfileAction(
                ModalVariant.SIGN_OUT,
                "sign_out"
            )
            viewModel.profileEvents.emit(ProfileEvent.Logout)
        } catch (e: Exception) {
            viewModel.displayAlert.value = AlertType.SomethingWentWrong
        }
    }
}
