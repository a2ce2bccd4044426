/*
 * Payment state holding the loaded products, which toString prints as Success.
 */
package app.payment

import app.billing2.ProductData

internal data class PaymentSuccessResult(val products: List<ProductData>) : PaymentState() {
    override fun toString(): String = "Success(products=$products)"
}
