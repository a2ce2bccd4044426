/*
 * Sheet event for in-app payment, with analytics parameters and an optional redirect after
 * payment.
 */
package app.mainscreen

import app.payment.InAppPaymentAnalyticsParams
import navigation.NavigationDirection

data class OpenInAppPayment(
    val redirectAfterPayment: NavigationDirection?,
    val analyticsParams: InAppPaymentAnalyticsParams
) : SheetEvent
