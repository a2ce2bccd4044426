/*
 * Carries an optional successful-payment redirect and in-app payment analytics params; toString
 * prints them under the label NavArgs.
 */
package app.navigation3

import app.payment.InAppPaymentAnalyticsParams

data class PaymentRedirectNavArgs(
    val successfulPaymentRedirect: String?,
    val analyticsParams: InAppPaymentAnalyticsParams
) {
    override fun toString(): String =
        "NavArgs(successfulPaymentRedirect=$successfulPaymentRedirect, analyticsParams=$analyticsParams)"
}
