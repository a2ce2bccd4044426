/*
 * Starts a purchase flow for one product and suspends until its outcome arrives. The product must
 * already be in the manager's knownProducts cache, which queryProductDetails fills; otherwise
 * ITEM_UNAVAILABLE is thrown. The client is connected first, the flow is launched on the main
 * thread, and the result is then read from resultChannel.
 */
package app.billing

import android.app.Activity
import billing.error.BillingErrorCode
import billing.error.BillingException
import app.billing2.Purchase as Purchase2
import com.android.billingclient.api.BillingFlowParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun launchBillingFlow(
    billingManager: BillingManager,
    productId: String,
    activity: Activity,
): List<Purchase2> {
    billingManager.ensureConnected()
    val productInfo = billingManager.knownProducts[productId]
        ?: throw BillingException(BillingErrorCode.ITEM_UNAVAILABLE)
    // Only subscriptions have offer details, so for one-time products the token stays null and is
    // never set on the builder.
    val offerToken: String? = productInfo.subscriptionOfferDetails
        ?.let { billingManager.findLargestResult(it) }
        ?.offerToken
    val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
        .setProductDetails(productInfo)
        .apply { if (offerToken != null) setOfferToken(offerToken) }
        .build()
    val billingFlowParams = BillingFlowParams.newBuilder()
        .setProductDetailsParamsList(listOf(productDetailsParams))
        .build()
    withContext(Dispatchers.Main) {
        billingManager.billingClient.launchBillingFlow(activity, billingFlowParams)
    }
    // The outcome of the flow arrives separately and is awaited here.
    return billingManager.resultChannel.receive().getOrThrow()
}
