package app.payment

import app.billing.ProductGroup
import onboarding2.OnboardingViewModel

/** A purchase in the onboarding's paywall: kept for the sign-up, and restored on the backend. */
@Suppress("UNCHECKED_CAST")
fun OnboardingViewModel.onPurchaseMade(purchases: Set<Any>) {
    this.purchases = purchases as Set<ProductGroup>
    restorePurchases(this.purchases)
}

/** A restore in the onboarding's paywall: the store's purchases, restored on the backend. */
@Suppress("UNCHECKED_CAST")
fun OnboardingViewModel.onPurchaseRestore(purchases: Set<Any>) = restorePurchases(purchases as Set<ProductGroup>)

/** Closing the onboarding's paywall moves the onboarding on. */
fun OnboardingViewModel.onClose() = retry()
