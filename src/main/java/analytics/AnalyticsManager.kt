/*
 * Fans analytics events out to every tracker, gated by a licence flag stored in private shared
 * preferences. Until the licence is accepted, trackEvent queues events. onLicenceAccepted persists
 * the flag, initializes the non-AppsFlyer trackers and replays the queue. Dispatch runs on IO
 * coroutines and enriches params with the AppsFlyer UID, the advertising id when allowed, and the
 * fixed extra params. When tracking is disabled, only mandatory events are sent, cut down to their
 * allowed keys.
 */
package analytics

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AnalyticsManager(
    private val application: Application,
    val analytics: List<AnalyticsTracker>,
    private val paramsToAdd: List<Pair<String, Any?>>,
    private val mandatoryEventsWithAttributes: Map<String, Array<String>>,
    // Enable or disable ALL analytics tracking
    var isEnabled: Boolean, // Enable or disable advertising identifier tracking
    private var isIdfaEnabled: Boolean
) {

    private val adIdProviderLazy = lazy { AdIdProviderFactory.instance() }
    /**
     * Resolves the first AppsFlyerTracker in analytics, or null if there is none. The result is
     * computed once and cached.
     */
    private val appsFlyerLazy = lazy {
        val appsFlyer = analytics.filterIsInstance<AppsFlyerTracker>().firstOrNull()
        appsFlyer
    }

    private val preferences: SharedPreferences =
        application.getSharedPreferences("prefs_fitapps_analytics", Context.MODE_PRIVATE)


    /**
     * Holds events in arrival order while the licence is unaccepted. onLicenceAccepted drains it.
     */
    private val pendingEvents: ArrayList<Pair<String, Map<String, Any?>?>> = ArrayList()

    private suspend fun dispatchEvent(event: String, params: Map<String, Any?>?) {
        // Mandatory events pass even when isEnabled is false, and are then filtered further below.
        if (isEnabled || mandatoryEventsWithAttributes.containsKey(event)) {
            var finalParams = params?.toMutableMap() ?: mutableMapOf()
            // The af_id key is always present, holding null when no AppsFlyer tracker exists.
            finalParams["af_id"] =
                getAppsFlyer()?.let { it.appsFlyerLib.getAppsFlyerUID(it.application) }

            // Add Advertising Indentifier
            if (isIdfaEnabled) {
                finalParams["idfa"] = fetchAdvertisingId()
            }

            // Append extra params
            paramsToAdd.forEach {
                // Extra params are added last, so they overwrite same-named keys from the caller
                // or af_id/idfa.
                finalParams[it.first] = it.second
            }

            // Filter based on allowed params for this event
            if (!isEnabled) {
                // For example, with mandatory "buy" to ["price"], the params {price=5, af_id=x,
                // idfa=y} become {price=5}.
                finalParams = finalParams.filterKeys { key ->
                    mandatoryEventsWithAttributes[event]?.contains(key) ?: false
                } as MutableMap<String, Any?>
            }

            // Track event on all trackers
            analytics.forEach { it.trackEvent(event, finalParams) }
        }
    }

    /**
     * Returns null when the advertising id is disabled or the lookup throws. The Play services
     * lookup blocks, so it must run off the main thread, as it does from dispatchEvent.
     */
    suspend fun fetchAdvertisingId(): String? {
        if (isIdfaEnabled) {
            // Creates the provider on first use
            adIdProviderLazy.value
            val context = application.applicationContext
            return try {
                AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext).id
            } catch (e: Exception) {
                Log.e("AdIdProviderImpl", "Error while getting advertising id", e)
                null
            }
        }
        return null
    }

    fun getAppsFlyer() : AppsFlyerTracker? {
        return appsFlyerLazy.value
    }

    init {

        // AppsFlyer is initialized at construction regardless of the licence. The other trackers
        // wait for acceptance.
        getAppsFlyer()?.initialize()

        if (isLicenceAccepted()) {
            initTrackers()
        }
    }

    fun initTrackers() {
        try {
            // A single try wraps the loop, so one failing tracker stops the trackers after it from
            // being initialized.
            for (tracker in analytics.filter { it !is AppsFlyerTracker }) {
                tracker.initialize()
            }
        } catch (e: Exception) {
            Log.e("ANALYTICS_EVENT", "Error during initialisation of analytics", e)
        }
    }

    fun isLicenceAccepted(): Boolean {
        return preferences.getBoolean("pref_licence_accepted", false)
    }

    fun onLicenceAccepted() {

        var editor = preferences.edit()
        // apply updates the in-memory preferences at once, so the replayed trackEvent calls below
        // pass the licence check instead of re-queuing.
        editor.putBoolean("pref_licence_accepted", true)
        editor.apply()

        initTrackers()

        for (pendingEvent in pendingEvents) {
            trackEvent(pendingEvent.first, pendingEvent.second)
        }
        // The replayed events already run in their own coroutines, so the queue can be cleared
        // right away.
        pendingEvents.clear()
    }

    fun registerGlobalParams(params: Map<String, Any>) {
        GlobalScope.launch(Dispatchers.IO) {
            // A tracker that is not initialized yet (before the licence is accepted) refuses them,
            // as its events wait; the other trackers still get them.
            analytics.forEach {
                try {
                    it.registerProperties(params)
                } catch (e: Exception) {
                    Log.e("ANALYTICS_EVENT", "Error while registering params", e)
                }
            }
        }
    }

    fun setUserId(userId: String) {
        try {
            // Before acceptance the user id is dropped, not queued like events.
            if (!isLicenceAccepted()) {
                return
            }
            analytics.forEach { it.identifyUser(userId) }
        } catch (e: Exception) {
            Log.e("ANALYTICS_EVENT", "Error while setting user id", e)
        }
    }

    fun trackEvent(event: String, params: Map<String, Any?>?): Job {
        // The returned Job lets callers wait for dispatch. Failures are logged, not rethrown.
        return GlobalScope.launch(Dispatchers.IO) {
            try {
                if (!isLicenceAccepted()) {
                    pendingEvents.add(Pair(event, params))
                    return@launch
                }
                dispatchEvent(event, params)
            } catch (e: Exception) {
                Log.e("ANALYTICS_EVENT", "Error while tracking event: $event", e)
            }
        }
    }

    /**
     * Handle opt-in and opt-out of the advertising identifier.
     */
    fun setAdIdentifierEnabled(enabled: Boolean) {
        this.isIdfaEnabled = enabled

        // AppsFlyer's identifier collection is switched off whenever enabled is false.
        getAppsFlyer()?.appsFlyerLib?.setDisableAdvertisingIdentifiers(!enabled)
    }
}
