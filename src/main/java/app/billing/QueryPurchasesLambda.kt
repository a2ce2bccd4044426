package app.billing

import app.billing2.ProductType
import app.billing2.Purchase as Purchase2
import billing.result.toBillingException
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync

/**
 * Throws unless connected and fails with a BillingException on any non-zero response code. Every
 * returned record gets the requested productType.
 */
suspend fun queryPurchases(billingManager: BillingManager, productType: ProductType): ArrayList<Purchase2> {
    billingManager.ensureConnected()

    val queryPurchasesParams = QueryPurchasesParams.newBuilder()
        .setProductType(BillingManager.toBillingType(billingManager, productType))
        .build()
    val result = billingManager.billingClient.queryPurchasesAsync(queryPurchasesParams)
    val billingResult = result.billingResult
    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
        throw billingResult.toBillingException()
    }
    return BillingManager.toPurchaseRecords(result.purchasesList) { productType }
}
