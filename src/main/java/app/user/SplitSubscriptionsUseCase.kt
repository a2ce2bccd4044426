/*
 * Splits active purchases into subscriptions and other purchases, then syncs each group through
 * the session manager.
 */
package app.user

import app.billing2.ProductType
import app.billing2.Purchase as Purchase2
import app.cycle4.SessionSyncManager
import state.ValueProcessor

class SplitSubscriptionsUseCase(
        private val userRepository: SessionSyncManager,
) : ValueProcessor<Set<Purchase2>, Unit>() {

    override suspend fun execute(params: Set<Purchase2>) = splitAndSave(
            activeBillingProductIds = params
    )

    suspend fun splitAndSave(activeBillingProductIds: Set<Purchase2>) {
        // Only ProductType.SUBSCRIPTION goes to subscriptions; every other type counts as an
        // in-app purchase.
        val (subscriptions, inApps) = activeBillingProductIds.partition { it.productType == ProductType.SUBSCRIPTION }
        // Ids are parsed as Long, so "12" becomes 12 while null or "abc" are silently dropped.
        if (inApps.isNotEmpty()) userRepository.syncUsersByIds(
                ids = inApps.mapNotNull { it.id?.toLongOrNull() }.toSet()
        )
        // A null token falls back to storeId. Duplicate keys collapse in the set.
        if (subscriptions.isNotEmpty()) userRepository.syncUsersByKeys(
                keys = subscriptions.map { it.token ?: it.storeId }.toSet()
        )
    }
}
