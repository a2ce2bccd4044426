/*
 * Runtime exception whose message always comes from its billing error code.
 */
package billing.error

class BillingException(val billingResponse: BillingErrorCode) : RuntimeException() {
    override val message: String get() = billingResponse.message
}
