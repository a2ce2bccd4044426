/*
 * Zero-argument callback whose arity picks the action: 0 marks accept-all as clicked on the
 * onboarding view model, and any other value flags unselected agreements for highlighting in
 * GdprViewModel, then logs an analytics event and a next click.
 */
package app.gdpr.ui

import onboarding2.OnboardingViewModel as DradarioViewModel

class AcceptAllReference(
    private val arity: Int,
    private val receiver: Any
) :
    () -> Unit
{

    override fun invoke() {
        when (arity) {
            // onAcceptAllClicked
            0 -> (receiver as DradarioViewModel).isAcceptAllClicked = true

            // highlightNotSelectedAgreements
            else -> {
                val viewModel = receiver as GdprViewModel
                var current: GdprViewState
                var updated: GdprViewState
                // Retries until compareAndSet succeeds, so a change made to gdprState between the
                // read and the write is not overwritten.
                do {
                    current = viewModel.gdprState.value
                    updated = current.copy(highlightNotSelectedAgreements = true)
                } while (!viewModel.gdprState.compareAndSet(current, updated))
                val params = mapOf(
                    "element_source" to viewModel.source,
                    "screen_order" to 2
                )
                viewModel.analyticsManager.trackEvent("ob_gdpr__compliant__logic", params)
                viewModel.trackNextClick()
            }
        }
    }
}
