/*
 * Turns each ProductInfo into display data in the same order: subscriptions become
 * SubscriptionData and every other type becomes InAppData. LoadProductsCoroutine runs it on
 * Dispatchers.IO.
 */
package app.payment

import app.billing2.InAppData
import app.billing2.ProductData
import app.billing2.ProductInfo
import app.billing2.ProductType
import app.billing2.SubscriptionData
import kotlinx.coroutines.CoroutineScope

internal class ProductInfoMappingCoroutine(
    private val products: List<ProductInfo>
) : suspend (CoroutineScope) -> List<ProductData> {
    override suspend operator fun invoke(coroutineScope: CoroutineScope): List<ProductData> {
        return products.map { product -> if (product.productType == ProductType.SUBSCRIPTION) SubscriptionData(product) else InAppData(product) }
    }
}
