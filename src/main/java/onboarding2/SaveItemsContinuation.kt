/*
 * Stores the chosen product groups, then passes them to restorePurchase and then restorePurchases.
 */
package onboarding2

import onboarding2.OnboardingViewModel as DradarioViewModel

import app.billing.ProductGroup

internal suspend fun saveItemsContinuation(viewModel: DradarioViewModel, items: Set<ProductGroup>) {
	viewModel.purchases = items
	viewModel.restorePurchase.withDispatcher(items)
	viewModel.restorePurchases(items)
}
