/*
 * Clears the view model's error state when invoked as a no-argument callback.
 */
package account.emailchange

class DismissAlertRef(
    private val viewModel: EmailInputViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.errorState.value = null
    }
}
