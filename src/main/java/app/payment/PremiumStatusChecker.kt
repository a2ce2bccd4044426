/*
 * Validates the purchases first, then emits a CloseEvent carrying the user's premium flag, which
 * is false when there is no user.
 */
package app.payment

internal suspend fun PaymentViewModel.checkPremiumStatus(
        purchases: Set<Purchase>
    ) {
        validatePurchases(
            purchases
        )
        val currentUser = getUser()
        val premiumStatus = (currentUser?.isPremium ?: false)
        events.tryEmit(CloseEvent(paymentSucceed = premiumStatus))
    }
