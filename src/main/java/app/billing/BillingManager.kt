package app.billing

import android.content.Context
import android.text.TextUtils
import app.billing2.BillingSource
import app.billing2.ProductInfo
import app.billing2.ProductType
import app.billing2.Purchase as Purchase2
import billing.error.BillingErrorCode
import billing.error.BillingException
import billing.result.toBillingException
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.StandInBillingClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.NoSuchElementException

/**
 * Purchase updates from the client arrive in h and are forwarded to resultChannel. Only products
 * registered in knownProducts are reported.
 */
class BillingManager(appContext: Context) :
    BillingSource,
    PurchasesUpdatedListener {

    private val context: Context = appContext
    var connected = false
    var billingClient: BillingClient = buildBillingClient()
    /**
     * Default channel has no buffer, so trySend in h succeeds only while a receiver is already
     * suspended on it. Otherwise that result is dropped.
     */
    val resultChannel = Channel<Result<List<Purchase2>>>()
    val knownProducts = HashMap<String, ProductDetails>()

    fun endConnection() {
        // Cleared first, so any update reaching h after this is reported as an empty list.
        knownProducts.clear()
        if (connected) {
            billingClient.endConnection()
        }
    }

    fun ensureConnected() {
        if (!connected) {
            throw BillingException(BillingErrorCode.SERVICE_DISCONNECTED)
        }
    }

    private fun buildBillingClient(): BillingClient {
        val pendingPurchasesParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
        // Passes this as the listener, so purchase updates from this client reach onPurchasesUpdated.
        // The Play Store's billing service cannot be bound on this host: the stand-in client answers
        // unless the billing.store setting names the Play Store ("play").
        return if (System.getProperty("billing.store") == "play") BillingClient.newBuilder(context).setListener(this).enablePendingPurchases(pendingPurchasesParams).build()
        else StandInBillingClient(this)
    }

    suspend fun queryProductDetails(productIds: Set<String>): List<ProductInfo> {
        ensureConnected()
        // An empty request cannot be satisfied, so it fails before any query.
        if (productIds.isEmpty()) {
            throw BillingException(BillingErrorCode.DEVELOPER_ERROR)
        }
        val productDetailsList = withContext(Dispatchers.IO) {
            return@withContext queryProductDetails(
                productIds,
                this@BillingManager,
                ProductType.SUBSCRIPTION
            )
        }
        // Subscriptions are tried first. The full id set is then retried as CONSUMABLE. For
        // example, with 3 ids, 2 subscriptions plus 1 consumable gives 3 and succeeds. 2 plus 0
        // throws ITEM_UNAVAILABLE.
        if (productDetailsList.size == productIds.size) {
            return productDetailsList
        }
        val secondAttemptProductDetailsList = withContext(Dispatchers.IO) {
            return@withContext queryProductDetails(
                productIds,
                this@BillingManager,
                ProductType.CONSUMABLE
            )
        }
        val finalProductDetailsList = secondAttemptProductDetailsList + productDetailsList
        if (finalProductDetailsList.size != productIds.size) {
            throw BillingException(BillingErrorCode.ITEM_UNAVAILABLE)
        }
        return finalProductDetailsList
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        val channel = this.resultChannel
        try {
            // A non-zero response code becomes a failure on the channel rather than an exception
            // to the caller.
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                throw result.toBillingException()
            }
            val purchaseRecords: List<Purchase2> =
                if (purchases == null || purchases.isEmpty()) {
                    listOf()
                } else {
                    // Only the first product id of each purchase is used for lookup.
                    val productKeys = purchases.map { it.products.first() }
                    // Purchases of products not registered here are ignored
                    if (productKeys.any { !this.knownProducts.keys.contains(it) }) {
                        listOf()
                    } else {
                        toPurchaseRecords(purchases) { productTypeOf(knownProducts.getValue(it.products.first())) }
                    }
                }
            channel.trySend(Result.success(purchaseRecords))
        } catch (e: Exception) {
            e.printStackTrace()
            channel.trySend(Result.failure(e))
        }
    }


    suspend fun startConnection(): Boolean {
        return suspendCancellableCoroutine { cont ->
            if (!this.billingClient.isReady) {
                this.billingClient = this.buildBillingClient()
            }
            this.billingClient.startConnection(BillingSetupListener(this, cont))
        }
    }

    /**
     * Throws NoSuchElementException on an empty list. On equal sizes the earliest element wins. A
     * single element is returned without reading its size.
     */
    fun findLargestResult(list: List<ProductDetails.SubscriptionOfferDetails>): ProductDetails.SubscriptionOfferDetails {
        val iterator = list.iterator()
        if (!iterator.hasNext()) {
            throw NoSuchElementException()
        } else {
            var maxElem = iterator.next()
            if (iterator.hasNext()) {
                var maxValue = maxElem.pricingPhases.pricingPhaseList.size
                do {
                    val e = iterator.next()
                    val v = e.pricingPhases.pricingPhaseList.size
                    if (maxValue < v) {
                        maxElem = e
                        maxValue = v
                    }
                } while (iterator.hasNext())
            }
            return maxElem
        }
    }

    companion object {
        /** The product type that a product was queried as: subscriptions, else the consumable retry. */
        fun productTypeOf(details: ProductDetails): ProductType =
            if (details.productType == BillingClient.ProductType.SUBS) ProductType.SUBSCRIPTION else ProductType.CONSUMABLE

        fun toBillingType(billingManager: BillingManager, productType: ProductType): String {
            return when (productType) {
                // Consumable and non-consumable products share the same billing type string.
                ProductType.CONSUMABLE ->
                    "inapp"

                ProductType.NON_CONSUMABLE ->
                    "inapp"

                ProductType.SUBSCRIPTION ->
                    "subs"

            }
        }

        /**
         * Produces one record per purchase, in order. A purchase with no products or malformed
         * originalJson makes products.first() or JSONObject throw.
         */
        fun toPurchaseRecords(
            purchases: List<Purchase>,
            typeOf: (Purchase) -> ProductType
        ): ArrayList<Purchase2> {
            val purchaseRecords = ArrayList<Purchase2>(purchases.size)
            for (purchase in purchases) {
                // sku and type both take the first product id.
                val sku = purchase.products.first()
                val type = purchase.products.first()
                val originalJson = JSONObject(purchase.originalJson)
                var orderId: String? = originalJson.optString("orderId")
                // An empty orderId is stored as null.
                if (TextUtils.isEmpty(orderId)) {
                    orderId = null
                }
                // Prefers "token" and falls back to "purchaseToken". If neither is present the
                // value is empty.
                val purchaseToken =
                    originalJson.optString("token", originalJson.optString("purchaseToken"))
                val billingType = typeOf(purchase)
                // A missing "acknowledged" field counts as acknowledged.
                val acknowledged = originalJson.optBoolean("acknowledged", true)
                val record = Purchase2(
                    sku,
                    type,
                    orderId,
                    purchaseToken,
                    billingType,
                    purchase.originalJson,
                    purchase.signature,
                    acknowledged
                )
                purchaseRecords.add(record)
            }
            return purchaseRecords
        }
    }
}
