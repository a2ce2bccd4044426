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
        // Unlisted indexes such as 1, 4 and 5 only clear the alert.
        when (index) {
            0 -> {
                // Index 0 sends RecoverPassword before clearing the alert; index 2 records
                // "forgot_password", then sends it without clearing.
                viewModel.eventChannel.h(dismissEvent)
                viewModel.displayAlertState.setValue(null)
            }
            1 -> viewModel.displayAlertState.setValue(null)
            2 -> {
                viewModel.trackAction("forgot_password")
                viewModel.eventChannel.h(dismissEvent)
            }
            3 -> viewModel.onClose()
            4, 5 -> viewModel.displayAlertState.setValue(null)
            else -> viewModel.displayAlertState.setValue(null)
        }
    }
}
