/*
 * Starts the billing flow for one loaded product and adds the returned purchases to the view
 * model's pending list, ending the billing connection once that list is non-empty. With items
 * already pending it only ends the connection. A BillingException is reported as
 * unlock__any_plan__fail and then rethrown.
 */
package app.payment

import android.app.Activity
import app.billing.BillingManager
import app.billing.launchBillingFlow
import app.billing2.BillingSource
import billing.error.BillingException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RestorePurchasesCoroutine(
    private val viewModel: PurchaseTracker,
    private val productId: String,
    private val activity: Activity
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Already pending items are handled instead of starting a new billing flow.
        if (!viewModel.pendingItems.isEmpty()) {
            viewModel.endConnection()
            return Unit
        }
        try {
            // purchasedItems is filled by LoadProductsCoroutine, so an unknown id or a call made
            // before loading finishes ends quietly here.
            val purchase = viewModel.purchasedItems.find { it.storeId == productId } ?: return Unit
            val pendingItems = viewModel.pendingItems
            val billingSource = viewModel.billingManager as BillingSource
            // The flow runs on Dispatchers.IO. The manager must be both a BillingSource and a
            // BillingManager, or a ClassCastException escapes without the failure event.
            val purchases = withContext(Dispatchers.IO) { launchBillingFlow(billingSource as BillingManager, purchase.storeId, activity) }
            pendingItems.addAll(purchases)
            if (viewModel.pendingItems.isEmpty()) {
                return Unit
            }
            viewModel.endConnection()
        }
        catch (e: BillingException) {
            viewModel.analyticsManager.trackEvent("unlock__any_plan__fail", mutableMapOf("screen_name" to viewModel.analyticsInfo.screenName, "error_description" to e.billingResponse.message, "product" to productId, "screen_order" to viewModel.analyticsInfo.screenPosition, *viewModel.analyticsInfo.source.let { mutableListOf("type" to it) }.toTypedArray(), *(viewModel.analyticsInfo.additionalParams ?: mutableMapOf<String, Any?>()).toList().toTypedArray()))
            throw e
        }
    }
}
