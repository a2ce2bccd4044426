/*
 * A side effect that requests payment, carrying its analytics parameters.
 */
package app.article

import app.payment.InAppPaymentAnalyticsParams

internal data class OpenPayment(val analyticsParams: InAppPaymentAnalyticsParams) : ArticleSideEffect()
