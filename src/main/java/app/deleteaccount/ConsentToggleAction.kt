/*
 * Turns a tap on a consent toggle into a view-model job: index 0 flips app-improvement consent,
 * and any other index flips ads-tracking consent.
 */
package app.deleteaccount

class ConsentToggleAction(private val variant: Int, private val viewModel: MyDataViewModel) : () -> Unit {

	override fun invoke() {
		toggleConsent()
	}

	fun toggleConsent() {
		viewModel.launchWithLoading(block = if (variant != 0) AdsTrackingConsentUpdater(viewModel) else AppImprovementConsentUpdater(viewModel))
	}
}
