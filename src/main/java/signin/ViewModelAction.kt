/*
 * Maps an index fixed at construction to one sign-in view model action when invoked: emitting
 * RecoverPassword, clearing displayAlert, tracking "forgot_password" or dismissing.
 */
package signin

class ViewModelAction(
    val index: Int,
    val viewModel: SignInViewModel
) : () -> Unit {
    override fun invoke() {
        performAction()
    }

    fun performAction() {
        val dismissEvent = SignInEvent.RecoverPassword
        when (index) {
            0 -> {
                // The event is emitted before displayAlert is cleared, and the tryEmit result is
                // not checked.
                viewModel.events.tryEmit(dismissEvent)
                viewModel.displayAlert.value = null
            }
            1 -> viewModel.displayAlert.value = null
            2 -> {
                viewModel.trackAction("forgot_password")
                viewModel.events.tryEmit(dismissEvent)
            }
            3 -> viewModel.dismiss()
            4, 5 -> viewModel.displayAlert.value = null
            else -> viewModel.displayAlert.value = null
        }
    }
}
