/*
 * Emitted by openInAppPayment when a tapped item is locked, with its analytics.
 */
package app.insights

import app.payment.InAppPaymentAnalyticsParams

data class OpenInAppPayment(
    val analyticsParams: InAppPaymentAnalyticsParams,
) : HomeViewModel
