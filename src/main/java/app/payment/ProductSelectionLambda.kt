/*
 * Handles a tap on a subscription row, keeping the selected index in Compose state and emitting
 * Purchase into the shared flow, and both kind branches do the same.
 */
package app.payment

import androidx.compose.runtime.MutableState
import app.billing2.SubscriptionData
import kotlinx.coroutines.flow.MutableSharedFlow

internal class ProductSelectionLambda(
    private val events: MutableSharedFlow<PaymentEvent>,
    private val selectedIndex: MutableState<Int>,
    private val kind: Int
) : (Int, SubscriptionData) -> Unit {
    override fun invoke(index: Int, product: SubscriptionData) {
        // Tapping the product that is already selected starts its purchase.
        when (kind) {
            0 -> {
                                    // The check must come before the write, or every tap would
                                    // look like a second tap. For example, with 2 selected,
                                    // tapping 2 emits Purchase, while tapping 4 only selects 4.
                                    if (selectedIndex.value == index) {
                                        events.tryEmit(Purchase(product.storeId))
                                    }
                                    selectedIndex.value = index
                                }
            else -> {
                                    if (selectedIndex.value == index) {
                                        events.tryEmit(Purchase(product.storeId))
                                    }
                                    selectedIndex.value = index
                                }
        }
    }
}
