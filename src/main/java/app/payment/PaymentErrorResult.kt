/*
 * Failed payment state carrying its exception, which toString prints as Error.
 */
package app.payment

data class PaymentErrorResult(val e: Exception) : PaymentState() {
    override fun toString(): String = "Error(e=$e)"
}
