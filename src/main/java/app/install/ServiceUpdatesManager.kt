package app.install

import com.google.android.gms.common.GoogleApiAvailability

/** Whether Google Play services are installed and current, for the store's billing. */
interface ServiceUpdatesManager

class ServiceUpdatesManagerImpl(val googleApiAvailability: GoogleApiAvailability) : ServiceUpdatesManager

/** The state of Google Play services on the device. */
enum class InstallStatus { LATEST_INSTALLED, USER_ACTION_NEEDED, ERROR }
