/*
 * Reads three view-model flags and, for each one that is true, marks the matching promotion or
 * tooltip as shown; the checks are independent, so any combination can fire in one call.
 */
package app.mainscreen

import cyvinia.ui.preenroll.PreenrollStep

class CheckFlagsLambda(val viewModel: SymptomsViewModel) {

    suspend operator fun invoke() {
        // Only the current state values are read, so later changes are not observed here.
        val isFromTrial = viewModel.pillReminderState.value
        if (isFromTrial) {
            viewModel.setCoursePromotionShown(PreenrollStep.Hector1.key)
        }

        val showAfterPurchase = viewModel.debugShowDialogState.value
        if (showAfterPurchase) {
            viewModel.setDradarioPromotionPopupShown()
        }

        val isPaused = viewModel.isPaused
        if (isPaused) {
            viewModel.setFirstSessionTooltipsShown()
        }
    }
}
