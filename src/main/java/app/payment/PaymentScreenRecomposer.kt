/*
 * Passes its arguments straight to ProductList by position. Keep the order of ProductList's
 * parameters in sync, or arguments of matching types could be swapped silently.
 */
package app.payment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.billing2.SubscriptionData
import app.compose.util.ViewModelHolder

@Composable
internal fun PaymentScreenRecomposer(
    vm: ViewModelHolder,
    errorRes: Int,
    onEvent: (Int, SubscriptionData) -> Unit,
    animate: Boolean,
    showLogo: Boolean,
    onPurchase: (Any) -> Unit,
    modifier: Modifier,
) {
    ProductList(
        vm,
        errorRes,
        onEvent,
        animate,
        showLogo,
        onPurchase,
        modifier
    )
}
