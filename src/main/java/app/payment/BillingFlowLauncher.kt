/*
 * Checks whether Google Play services is usable on the device, then either loads products, asks
 * the user to fix the services, or shows an error toast. launchPurchase starts a purchase for one
 * product. Both paths run their coroutine through the shared view model's loading scope.
 */
package app.payment

import app.install.InstallStatus
import app.install.ServiceUpdatesManager
import app.install.ServiceUpdatesManagerImpl
import app.ui2.ActivityHost
import app.util3.AppHelpers
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import cyvinia.menstruationtracker.fertilityapp.R

internal class BillingFlowLauncher(
    val billingViewModel: PurchaseTracker,
    private val serviceUpdatesManager: ServiceUpdatesManager
) {
    fun ensureServicesAvailable(activity: ActivityHost) {
        // The injected manager must be a ServiceUpdatesManagerImpl, since only that type exposes
        // googleApiAvailability.
        val updatesManager = serviceUpdatesManager as ServiceUpdatesManagerImpl
        val versionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
        val availability = updatesManager.googleApiAvailability.isGooglePlayServicesAvailable(activity, versionCode)
        // Map the Play services availability code to an install status
        val installStatus = when (availability) {
            ConnectionResult.SUCCESS -> InstallStatus.LATEST_INSTALLED
            // Missing, outdated, disabled or invalid services are treated as fixable by the user,
            // so they get a dialog. Any other non-success code counts as an error.
            ConnectionResult.SERVICE_MISSING,
            ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED,
            ConnectionResult.SERVICE_DISABLED,
            ConnectionResult.SERVICE_INVALID -> InstallStatus.USER_ACTION_NEEDED
            else -> InstallStatus.ERROR
        }
        when (installStatus) {
            InstallStatus.LATEST_INSTALLED -> {
                // The coroutine object is invoked with the loading scope as its receiver.
                billingViewModel.launchWithLoading {
                    LoadProductsCoroutine(billingViewModel)(this)
                }
            }

            InstallStatus.USER_ACTION_NEEDED -> {
                val googleApiAvailability = updatesManager.googleApiAvailability
                // The dialog is built from a second availability check at the same version code,
                // with request code 0 and no cancel listener.
                googleApiAvailability.getErrorDialog(
                    activity,
                    googleApiAvailability.isGooglePlayServicesAvailable(activity, versionCode),
                    0,
                    null
                )?.show()
            }

            InstallStatus.ERROR -> {
                AppHelpers.showToast(activity, R.string.err_default)
            }

            else -> Unit
        }
    }

    /**
     * Restores or buys the given product for this activity inside the view model's loading scope.
     */
    fun launchPurchase(activity: ActivityHost, product: String) {
        billingViewModel.launchWithLoading {
            RestorePurchasesCoroutine(billingViewModel, product, activity)(this)
        }
    }
}
