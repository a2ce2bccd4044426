/*
 * A no-argument callback bound to a CancellationViewModel and an index; whatever the index,
 * invoking it sends CancelSubClicked through sendAction.
 */
package app.onboarding.navigation

internal class ActionLambda(private val viewModel: CancellationViewModel, private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> when (index) { 0 -> viewModel.sendAction(CancellationViewModel.CancellationTap.CancelSubClicked); else -> viewModel.sendAction(CancellationViewModel.CancellationTap.CancelSubClicked); }
            else -> when (index) { 0 -> viewModel.sendAction(CancellationViewModel.CancellationTap.CancelSubClicked); else -> viewModel.sendAction(CancellationViewModel.CancellationTap.CancelSubClicked); }
        }
    }
}
