/*
 * Plain data for a store product: its localized text, its price and currency, its type, and
 * optional subscription and trial periods.
 */
package app.billing2

data class ProductInfo(
    val storeId: String,
    val localName: String,
    val localDescription: String,
    val localPricing: String,
    val price: Double,
    val priceCurrencyCode: String,
    val productType: app.billing2.ProductType,
    val subscriptionPeriod: String?,
    val freeTrialPeriod: String?
)
