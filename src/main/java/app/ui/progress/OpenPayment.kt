/*
 * Action that opens payment; redirect is null when there is no follow-up destination.
 */
package app.ui.progress

import navigation.NavigationDirection
import app.payment.InAppPaymentAnalyticsParams

data class OpenPayment(
    val redirect: NavigationDirection?,
    val analyticsParams: InAppPaymentAnalyticsParams,
) : DiscoverAction()
