/*
 * Sends a purchase set to a handler picked by id. Ids 0, 2 and 4 go to
 * PaymentViewModel.onPurchaseMade, and ids 1, 3 and 5 go to its onPurchaseRestore. Id 6 stores the
 * set on an OnboardingViewModel, then passes it to privateRestorePurchases. Any other id calls
 * that model's onPurchaseRestore.
 */
package app.payment

import onboarding2.OnboardingViewModel

class PurchaseCallback(
    private val id: Int,
    private val target: Any,
) : Function1<Set<Any>, Unit> {
    override fun invoke(purchases: Set<Any>) {
        when (id) {
            0 -> (target as PaymentViewModel).onPurchaseMade(purchases)
            1 -> (target as PaymentViewModel).onPurchaseRestore(purchases)
            2 -> (target as PaymentViewModel).onPurchaseMade(purchases)
            3 -> (target as PaymentViewModel).onPurchaseRestore(purchases)
            4 -> (target as PaymentViewModel).onPurchaseMade(purchases)
            5 -> (target as PaymentViewModel).onPurchaseRestore(purchases)
            6 -> {
                // onPurchaseMade: keeps the purchases, then handles them
                val viewModel = target as OnboardingViewModel
                // Stored before the next call, so privatePurchases already holds this set when
                // privateRestorePurchases runs.
                viewModel.privatePurchases = purchases
                viewModel.privateRestorePurchases(purchases)
            }
            else -> (target as OnboardingViewModel).onPurchaseRestore(purchases)
        }
    }
}
