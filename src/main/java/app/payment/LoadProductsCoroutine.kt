/*
 * Loads store products and publishes idle, then success or error, through the view model's state.
 */
package app.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadProductsCoroutine(
    private val viewModel: PurchaseTracker
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        viewModel.state.value = PaymentIdle.instance
        try {
            viewModel.billingManager.startConnection()
            // Results follow the order of productIds; an id missing from that list gets index -1
            // and sorts first.
            val products = viewModel.billingManager.queryProductDetails(viewModel.productIds).sortedBy { viewModel.productIds.indexOf(it.storeId) }
            viewModel.purchasedItems.addAll(products)
            val mappedProducts = withContext(Dispatchers.IO, ProductInfoMappingCoroutine(products))
            viewModel.state.value = PaymentSuccessResult(products = mappedProducts)
        }
        catch (e: Exception) {
            // Any exception from connecting, querying or mapping ends here, and products already
            // added to purchasedItems stay there.
            viewModel.state.value = PaymentErrorResult(e = e)
        }
    }
}
