package app.billing

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.billing2.BillingSource
import app.billing2.ProductType
import app.billing2.Purchase as Purchase2
import billing.error.BillingErrorCode
import billing.error.BillingException
import billing.result.toBillingException
import com.android.billingclient.api.Purchase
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
    E5.l_2 {

    private val context: Context = appContext
    var connected = false
    var billingClient: E5.a_2 = buildBillingClient()
    /**
     * Default channel has no buffer, so trySend in h succeeds only while a receiver is already
     * suspended on it. Otherwise that result is dropped.
     */
    val resultChannel = Channel<Result<List<Purchase2>>>()
    val knownProducts = HashMap<String, ProductType>()

    fun endConnection() {
        // Cleared first, so any update reaching h after this is reported as an empty list.
        knownProducts.clear()
        if (connected) {
            val client = billingClient
            client.h(E5.r_2.b(12))
            try {
                if (client.d != null) {
                    client.d.m()
                }
                if (client.h != null) {
                    val connection = client.h
                    // Clears e and sets d together under the lock on connection.a.
                    synchronized(connection.a) {
                        connection.e = null
                        connection.d = true
                    }
                }
                // Unbinds only when both h and g are set, then drops h so a second call cannot
                // unbind twice.
                if (client.h != null && client.g != null) {
                    com.google.android.gms.internal.play_billing.r_2.d("BillingClient", "Unbinding from service.")
                    client.e.unbindService(client.h)
                    client.h = null
                }
                client.g = null
                val executor = client.v
                if (executor != null) {
                    executor.shutdownNow()
                    client.v = null
                }
            } catch (e: Exception) {
                com.google.android.gms.internal.play_billing.r_2.f(
                    "BillingClient",
                    "There was an exception while ending connection!",
                    e
                )
            } finally {
                // Stored even when teardown throws. startConnection reports a client in state 3 as
                // closed.
                client.a = 3
            }
        }
    }

    fun ensureConnected() {
        if (!connected) {
            throw BillingException(BillingErrorCode.SERVICE_DISCONNECTED)
        }
    }

    private fun buildBillingClient(): E5.a_2 {
        val pendingPurchasesParams = C0.c_2()
        pendingPurchasesParams.a = true
        pendingPurchasesParams.b = false
        if (this.context == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        // Passes this as the listener, so purchase updates from this client reach h.
        return E5.a_2(pendingPurchasesParams, this.context, this)
    }

    suspend fun queryProductDetails(productIds: Set<String>): List<Any> {
        ensureConnected()
        // An empty request cannot be satisfied, so it fails before any query.
        if (productIds.isEmpty()) {
            throw BillingException(BillingErrorCode.DEVELOPER_ERROR)
        }
        val productDetailsList = withContext(Vb.U_2.d) {
            return@withContext QueryProductDetailsCoroutine(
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
        val secondAttemptProductDetailsList = withContext(Vb.U_2.d) {
            return@withContext QueryProductDetailsCoroutine(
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

    override fun h(result: R4.a_2, purchases: List<Purchase>?) {
        val channel = this.resultChannel
        try {
            // A non-zero response code becomes a failure on the channel rather than an exception
            // to the caller.
            if (result.b != 0) {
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
                        toPurchaseRecords(purchases) { knownProducts.getValue(it.products.first()) }
                    }
                }
            channel.trySend(Result.success(purchaseRecords))
        } catch (e: Exception) {
            e.printStackTrace()
            channel.trySend(Result.failure(e))
        }
    }


    suspend fun startConnection() {
        return suspendCancellableCoroutine { cont ->
            if (!this.billingClient.a()) {
                this.billingClient = this.buildBillingClient()
            }
            val listener = BillingSetupListener(this, cont)
            val client = this.billingClient
            if (client.a()) {
                com.google.android.gms.internal.play_billing.r_2.d(
                    "BillingClient",
                    "Service connection is valid. No need to re-initialize."
                )
                client.h(E5.r_2.b(6))
                listener.a(E5.t_2.g)
            } else if (client.a == 1) {
                com.google.android.gms.internal.play_billing.r_2.e(
                    "BillingClient",
                    "Client is already in the process of connecting to billing service."
                )
                val errorResult = E5.t_2.c
                client.g(E5.r_2.a(37, 6, errorResult))
                listener.a(errorResult)
            } else if (client.a == 3) {
                com.google.android.gms.internal.play_billing.r_2.e(
                    "BillingClient",
                    "Client was already closed and can't be reused. Please create another instance."
                )
                val errorResult = E5.t_2.h
                client.g(E5.r_2.a(38, 6, errorResult))
                listener.a(errorResult)
            } else {
                client.a = 1
                com.google.android.gms.internal.play_billing.r_2.d("BillingClient", "Starting in-app billing setup.")
                client.h = E5.q_2(client, listener)
                // Bind to the Play Store billing service
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                intent.setPackage("com.android.vending")
                val services = client.e.packageManager.queryIntentServices(intent, 0)
                // Stays 1 when a service was found but has no serviceInfo. Otherwise each failure
                // path overwrites it.
                var errorCode = 1
                var bound = false
                if (services != null && !services.isEmpty()) {
                    val serviceInfo = services[0].serviceInfo
                    if (serviceInfo != null) {
                        val packageName = serviceInfo.packageName
                        val name = serviceInfo.name
                        // The resolved service must belong to exactly this package and have a
                        // class name.
                        if ("com.android.vending" == packageName && name != null) {
                            val component = ComponentName(packageName, name)
                            val bindIntent = Intent(intent)
                            bindIntent.setComponent(component)
                            bindIntent.putExtra("playBillingLibraryVersion", client.b)
                            if (client.e.bindService(bindIntent, client.h, 1)) {
                                com.google.android.gms.internal.play_billing.r_2.d(
                                    "BillingClient",
                                    "Service was bonded successfully."
                                )
                                bound = true
                            } else {
                                com.google.android.gms.internal.play_billing.r_2.e(
                                    "BillingClient",
                                    "Connection to Billing service is blocked."
                                )
                                errorCode = 39
                            }
                        } else {
                            com.google.android.gms.internal.play_billing.r_2.e(
                                "BillingClient",
                                "The device doesn't have valid Play Store."
                            )
                            errorCode = 40
                        }
                    }
                } else {
                    errorCode = 41
                }
                if (!bound) {
                    // Back to state 0 so a later startConnection can try binding again.
                    client.a = 0
                    com.google.android.gms.internal.play_billing.r_2.d(
                        "BillingClient",
                        "Billing service unavailable on device."
                    )
                    val unavailable = E5.t_2.b
                    client.g(E5.r_2.a(errorCode, 6, unavailable))
                    listener.a(unavailable)
                }
            }
        }
    }

    /**
     * Throws NoSuchElementException on an empty list. On equal sizes the earliest element wins. A
     * single element is returned without reading its size.
     */
    fun findLargestResult(list: ArrayList<E5.h_2>): E5.h_2 {
        val iterator = list.iterator()
        if (!iterator.hasNext()) {
            throw NoSuchElementException()
        } else {
            var maxElem = iterator.next()
            if (iterator.hasNext()) {
                var maxValue = maxElem.b.a.size
                do {
                    val e = iterator.next()
                    val v = e.b.a.size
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
