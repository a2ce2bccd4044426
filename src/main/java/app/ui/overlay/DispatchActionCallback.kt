package app.ui.overlay

import app.onboarding.OnboardingAction as OverlayAction

/** Callback that hands [action] to [viewModel] in a coroutine started with the loading flag set. */
internal fun DispatchActionCallback(viewModel: SignInViewModel, action: OverlayAction): () -> Unit = {
    viewModel.launchWithLoading(showLoading = true) {
        // Every call hands over the same action instance captured when the callback was built.
        viewModel.handleAction(action)
    }
}
