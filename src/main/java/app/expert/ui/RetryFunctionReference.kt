/*
 * Adapts the view model into a no-argument callback that requests a retry.
 */
package app.expert.ui

class RetryFunctionReference(private val viewModel: ExpertProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.retryRequests.tryEmit(Unit)
    }
}
