/*
 * Navigation event that asks to open payment with analytics params and a redirect direction that
 * may be null.
 */
package app.collection.ui

import app.payment.InAppPaymentAnalyticsParams
import navigation.NavigationDirection

public data class OpenPayment(
    val redirect: NavigationDirection?,
    val params: InAppPaymentAnalyticsParams
) : ContentNavigationEvent()
