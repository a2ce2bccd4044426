/*
 * Forwards each view action to the view model's handler, usable as a plain function.
 */
package account.emailchange

class ViewActionHandlerRef(
    private val viewModel: EmailInputViewModel
) : (ViewAction) -> Unit {

    override fun invoke(action: ViewAction) {
        viewModel.handleViewAction(action)
    }
}
