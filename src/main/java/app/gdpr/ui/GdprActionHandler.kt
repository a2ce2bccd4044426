/*
 * Turns each GDPR screen action into an update of the view model's state flow, and logs which box
 * was toggled; accept instead runs GdprAcceptSaver through launchWithLoading.
 */
package app.gdpr.ui

import kotlinx.coroutines.flow.update

/**
 * Handles GDPR screen actions.
 * Based on the action, it updates the screen state, tracks the tap or starts the accept flow.
 */
internal class GdprActionHandler(private val viewModel: GdprViewModel) {

    suspend fun handle(action: GdprAction) {

        when (action) {
            GdprAction.ACCEPT -> viewModel.launchWithLoading(showLoading = true) {
                GdprAcceptSaver(viewModel).save()
            }
            GdprAction.ACCEPT_ALL -> {
                // Read later by trackNextClick as accept_all; no code here resets it, so it stays
                // true even if boxes are unticked afterwards.
                viewModel.acceptAll = true
                viewModel.gdprState.update {
                    it.copy(
                        termsOfUseSelected = true,
                        personalDataSelected = true,
                        appImprovementConsentAgreed = true,
                        highlightNotSelectedAgreements = false,
                    )
                }
            }
            GdprAction.DATA_PROCESSING -> {
                viewModel.gdprState.update {
                    // The highlight survives unless this toggle completes both required boxes;
                    // e.g. terms ticked, data unticked, highlight on: false || !true gives false,
                    // so the highlight clears.
                    it.copy(
                        personalDataSelected = !it.personalDataSelected,
                        highlightNotSelectedAgreements = it.highlightNotSelectedAgreements &&
                                (it.personalDataSelected || !it.termsOfUseSelected),
                    )
                }
                viewModel.trackAction(action = "data_processing")
            }
            GdprAction.TERMS_OF_USE -> {
                viewModel.gdprState.update {
                    // Mirror of the data-processing rule, with the two required boxes swapped.
                    it.copy(
                        termsOfUseSelected = !it.termsOfUseSelected,
                        highlightNotSelectedAgreements = it.highlightNotSelectedAgreements &&
                                (it.termsOfUseSelected || !it.personalDataSelected)
                    )
                }
                viewModel.trackAction(action = "terms_of_use")
            }
            GdprAction.APP_IMPROVEMENT -> {
                viewModel.gdprState.update {
                    it.copy(
                        appImprovementConsentAgreed = !it.appImprovementConsentAgreed,
                    )
                }
                viewModel.trackAction(action = "app_improvement_consent")
            }
        }
    }
}
