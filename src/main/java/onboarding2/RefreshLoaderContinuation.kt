/*
 * Invokes the view model's setAccessByAgeDenied callback and nothing else.
 */
package onboarding2

import onboarding2.OnboardingViewModel as DradarioViewModel

internal suspend fun refreshLoaderContinuation(viewModel: DradarioViewModel) {
	viewModel.setAccessByAgeDenied.invoke()
}
