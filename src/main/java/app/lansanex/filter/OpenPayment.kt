/*
 * A navigation value holding only InAppPaymentAnalyticsParams, and it is equal when those params
 * are equal.
 */
package app.lansanex.filter

import app.payment.InAppPaymentAnalyticsParams

data class OpenPayment(
    val analyticsParams: InAppPaymentAnalyticsParams,
) : CyclesNavigation
