/*
 * Payment event carrying the store id of the product to buy.
 */
package app.payment

data class Purchase(val productId: String) : PaymentEvent()
