/*
 * Runs the launcher's Play services check for the given activity when run is called.
 */
package app.payment

import androidx.appcompat.app.AppCompatActivity as ActivityHost

internal class ShowBillingUiCoroutine(
    private val billingLauncher: BillingFlowLauncher,
    private val activity: ActivityHost?,
) {
    suspend fun run() {
        billingLauncher.ensureServicesAvailable(activity!!)
    }
}
