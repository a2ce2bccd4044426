/*
 * Profile screen callback whose behaviour is chosen by kind: 0 and 1 close the modal, 2 emits
 * Back, 3 and 4 open the sign-up or sign-out modal, 5 sends the confirmation email, and any other
 * value clears the alert.
 */
package app.flow3

import profile.ModalVariant
import app.profile.ProfileEvent

internal class ViewModelActionRef(
    private val kind: Int,
    private val receiver: ProfileViewModel,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // Closing the sign-out modal this way is tracked as a cancel.
            0 -> {
                receiver.modal.value = null
                receiver.trackProfileAction(
                    ModalVariant.SIGN_OUT,
                    "cancel"
                )
            }
            // Closes the modal without tracking anything.
            1 -> {
                receiver.modal.value = null
            }
            2 -> {
                receiver.profileEvents.tryEmit(ProfileEvent.Back)
                receiver.trackProfileClick("back")
            }
            3 -> {
                receiver.modal.value = ModalVariant.SIGN_UP
                receiver.trackProfileClick("sign_up")
            }
            4 -> {
                receiver.modal.value = ModalVariant.SIGN_OUT
                receiver.trackProfileClick("sign_out")
            }
            5 -> {
                receiver.sendEmailConfirmation()
            }
            else -> {
                receiver.displayAlert.value = null
            }
        }
    }
}
