/*
 * Plain data for a store purchase: its identifiers, token, type, signed transaction data and
 * acknowledgement flag.
 */
package app.billing2

data class Purchase(
    val storeId: String,
    val id: String?,
    val orderId: String?,
    val token: String?,
    val productType: ProductType,
    val transactionData: String?,
    val transactionDataSignature: String?,
    val acknowledged: Boolean
)
