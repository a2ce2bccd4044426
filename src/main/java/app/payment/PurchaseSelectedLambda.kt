/*
 * Runs the Continue action: with a product selected it hands a ContinueClickLogCoroutine to the
 * view model's launchWithLoading, then emits Purchase with the same store id. With nothing
 * selected it does nothing, and both kind branches match.
 */
package app.payment

import androidx.compose.runtime.MutableState
import app.billing2.SubscriptionData
import kotlinx.coroutines.flow.MutableSharedFlow

internal class PurchaseSelectedLambda(
    private val selectedProduct: MutableState<SubscriptionData?>,
    private val viewModel: UnlockClickTracker,
    private val events: MutableSharedFlow<PaymentEvent>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                                    // Reading the state once lets the null check smart-cast and
                                    // keeps both steps on one product.
                                    val product = selectedProduct.value
                                    if (product != null) {
                                        // invoke cannot suspend, so the suspend logging block goes
                                        // through launchWithLoading.
                                        viewModel.launchWithLoading(block = ContinueClickLogCoroutine(viewModel, product.storeId))
                                        events.tryEmit(Purchase(product.storeId))
                                    }
                                }
            else -> {
                                    val product = selectedProduct.value
                                    if (product != null) {
                                        viewModel.launchWithLoading(block = ContinueClickLogCoroutine(viewModel, product.storeId))
                                        events.tryEmit(Purchase(product.storeId))
                                    }
                                }
        }
    }
}
