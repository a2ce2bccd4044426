package onboarding2

import onboarding2.OnboardingViewModel as DradarioViewModel

internal suspend fun saveItemsContinuation(viewModel: DradarioViewModel, items: Set<String>) {
	// Purchases are stored first, so they stay set even if restoring throws.
	viewModel.purchases = items
	viewModel.restorePurchase.withDispatcher(items)
	viewModel.restorePurchases(items)
}
