/*
 * Navigation event that opens in-app payment with analytics parameters and an optional direction
 * to follow after payment.
 */
package app.navigation

import app.payment.InAppPaymentAnalyticsParams
import navigation.NavigationDirection

data class OpenInAppPayment(
    val analyticsParams: InAppPaymentAnalyticsParams,
    val redirectAfterPayment: NavigationDirection?,
) : NavigationEvent
