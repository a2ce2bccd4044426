/*
 * Paywall state holding the chosen payment screen's data, or null.
 */
package app.payment

import app.onboarding7.ScreenData

data class InAppPaymentViewState(
    val screenData: ScreenData?,
)
