/*
 * Fetches product details from the billing client for a set of ids of one product type and maps
 * each to a ProductInfo. The returned details are also cached in the manager's knownProducts,
 * which the purchase flow reads, so a product must be queried before it can be bought. A non-OK
 * response code becomes a BillingException before anything is cached.
 */
package app.billing

import billing.result.toBillingException
import app.billing2.ProductInfo
import app.billing2.ProductType
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

internal suspend fun queryProductDetails(
    productIds: Set<String>,
    billingManager: BillingManager,
    productType: ProductType,
): List<ProductInfo> {
    val productList = productIds.map { productId ->
        QueryProductDetailsParams.Product.newBuilder()
            .setProductType(BillingManager.toBillingType(billingManager, productType))
            .setProductId(productId)
            .build()
    }
    val queryParams = QueryProductDetailsParams.newBuilder()
        .setProductList(productList)
        .build()
    val result = billingManager.billingClient.queryProductDetails(queryParams)
    val billingResult = result.billingResult
    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
        throw billingResult.toBillingException()
    }
    val productDetailsList = result.productDetailsList
    // An entry with the same id replaces the older one, and a null list adds nothing.
    billingManager.knownProducts.putAll(productDetailsList?.associateBy { it.productId }.orEmpty())
    return productDetailsList.orEmpty().map { details ->
        when (productType) {
            ProductType.SUBSCRIPTION -> {
                // Subscription details are expected to carry offer details, and the phases come
                // from the offer that findLargestResult picks; first below throws if that offer
                // has no paid phase.
                val pricingPhases = billingManager.findLargestResult(details.subscriptionOfferDetails!!)
                    .pricingPhases
                    .pricingPhaseList
                // A free phase, if any, is the trial; the first paid phase gives the price.
                val freePhase = pricingPhases.firstOrNull { it.priceAmountMicros == 0L }
                val paidPhase = pricingPhases.first { it.priceAmountMicros > 0L }
                // Micros are divided by one million, so 4990000 gives 4.99; the trial period is
                // null when there is no free phase.
                ProductInfo(
                    details.productId,
                    details.title,
                    details.description,
                    paidPhase.formattedPrice,
                    paidPhase.priceAmountMicros / 1E06,
                    paidPhase.priceCurrencyCode,
                    productType,
                    paidPhase.billingPeriod,
                    freePhase?.billingPeriod,
                )
            }

            else -> {
                // Any type other than SUBSCRIPTION reads the one-time offer, which the !! requires
                // to be present; such products get no billing or trial period.
                val offerDetails = details.oneTimePurchaseOfferDetails!!
                ProductInfo(
                    details.productId,
                    details.title,
                    details.description,
                    offerDetails.formattedPrice,
                    offerDetails.priceAmountMicros / 1E06,
                    offerDetails.priceCurrencyCode,
                    productType,
                    null,
                    null,
                )
            }
        }
    }
}
