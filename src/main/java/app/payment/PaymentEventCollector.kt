/*
 * Collects paywall events and turns each into an action. Restore syncs products with the loading
 * shown. Close logs a click and calls the current close callback. The services check and purchase
 * both go through the billing launcher. One tier opens a fixed help page in a custom tab.
 */
package app.payment

import android.content.Context
import androidx.compose.runtime.State
import app.ui2.ActivityHost
import app.util3.AppHelpers
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentEventCollector(
    private val billingLauncher: BillingFlowLauncher,
    private val analytics: UnlockClickTracker,
    private val activity: ActivityHost?,
    private val context: Context,
    private val onClose: State<() -> Unit>,
) : FlowCollector<PaymentEvent> {

    override suspend fun emit(event: PaymentEvent) {
        when (event) {
            // Product sync runs with the loading indicator shown.
            PaymentTier.trial -> billingLauncher.billingViewModel.launchWithLoading(showLoading = true) {
                productSync(billingLauncher.billingViewModel)
            }
            PaymentTier.monthly -> {
                analytics.trackClick("close")
                // The callback is read from State at emit time, so the latest lambda runs.
                onClose.value()
            }
            PaymentTier.yearly -> {
                billingLauncher.ensureServicesAvailable(activity!!)
            }
            is Purchase -> {
                billingLauncher.launchPurchase(activity!!, event.productId)
            }
            PaymentTier.lifetime -> {
                AppHelpers.openUrlInCustomTab(
                    context = context,
                    "https://support.google.com/googleplay/answer/7018481?hl=en&co=GENIE.Platform%3DAndroid#zippy=%2Ccancel-a-subscription-on-the-google-play-app"
                )
            }
        }
    }
}
