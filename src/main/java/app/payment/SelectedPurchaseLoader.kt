/*
 * Loads SKU details for the user's main goal, using TrackCycle if there is none, and replaces the
 * state with the first selected SKU, or null.
 */
package app.payment

import app.model2.PregnancyGoal

suspend fun PaymentViewModel.loadSelectedPurchase() {
        val user = getUser()
        val mainUserGoal = user?.mainUserGoal ?: PregnancyGoal.TrackCycle
        val selectedSkuDetails = getSkuDetails(mainUserGoal)
        mutableState.value = InAppPaymentViewState(selectedSkuDetails = selectedSkuDetails.skus.firstOrNull { it.isSelected })
    }
