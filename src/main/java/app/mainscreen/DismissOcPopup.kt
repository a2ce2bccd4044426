/*
 * Closes the debug dialog and the popup, and logs a "later" click only when trackLater is set.
 */
package app.mainscreen

class DismissOcPopup(
    private val viewModel: SymptomsViewModel,
    private val trackLater: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.debugShowDialogState.value = false
        viewModel.popupDismisser()
        if (trackLater) {
            val params = mapOf("action" to "later")
            viewModel.analyticsManager.trackEvent("hs__oc_popup__click", params)
        }
        // The day state reloads last, after the popup is dismissed.
        viewModel.reloadDayState()
    }
}
