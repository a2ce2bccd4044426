/*
 * Payment flow state holding the product load result plus progress and close-button flags.
 */
package app.payment

data class PaymentFlowViewState(
    val productsResult: PaymentState,
    val showProgress: Boolean,
    val showCloseButton: Boolean
) {

    companion object {
        /**
         * The start state is idle, with progress and the close button both hidden.
         */
        val EMPTY = PaymentFlowViewState(
            productsResult = PaymentIdle.instance,
            showProgress = false,
            showCloseButton = false
        )
    }

}
