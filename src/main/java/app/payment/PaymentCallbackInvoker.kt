/*
 * Binds an action to its Int argument and subscription payload, so it can be called later with no
 * arguments.
 */
package app.payment

import app.billing2.SubscriptionData

private class PaymentCallbackInvoker(
    private val action: (Int, SubscriptionData) -> Unit,
    private val argument: Int,
    private val payload: SubscriptionData,
) : () -> Unit {
    override fun invoke() {
        action(argument, payload)
    }
}
