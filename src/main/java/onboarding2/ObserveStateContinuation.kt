/*
 * Turns on the view model's loading state and does nothing else.
 */
package onboarding2

import onboarding2.OnboardingViewModel as DradarioViewModel

internal suspend fun observeStateContinuation(viewModel: DradarioViewModel) {
	viewModel.showLoading(true)
}
