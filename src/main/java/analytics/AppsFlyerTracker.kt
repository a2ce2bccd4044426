/*
 * Sends app events to AppsFlyer. The constructor sets up the shared SDK instance, but nothing
 * starts until initialize calls start. Construction registers an AttributionListener built from
 * this tracker, and it subscribes the deep-link handler with a 60000 ms timeout. trackEvent
 * forwards only events named in the allowed list, so a null list drops every event. Property
 * registration has no effect here.
 */
package analytics

import android.app.Application
import com.appsflyer.AppsFlyerLib
import android.os.AsyncTask as TaskRunner
import com.appsflyer.deeplink.DeepLinkListener as DeepLinkHandler

class AppsFlyerTracker(
    application: Application,
    attributionEventAnalytics: List<AnalyticsTracker>,
    trackingEnabled: Boolean,
    udlHandler: DeepLinkHandler,
    analyticsEvents: List<AllowedEvent>?
) : AnalyticsTracker {
    val application: Application
    val attributionEventAnalytics: List<AnalyticsTracker>
    private val callbacks: AttributionListener
    val appsFlyerLib: AppsFlyerLib
    private val analyticsEvents: List<AllowedEvent>?

    init {
        this.application = application
        this.attributionEventAnalytics = attributionEventAnalytics
        this.analyticsEvents = analyticsEvents
        callbacks = AttributionListener(this)
        // The SDK is a process-wide singleton, so these settings apply to every user of
        // AppsFlyerLib in the app.
        val appsFlyer = AppsFlyerLib.getInstance()
        appsFlyer.init(APPS_FLYER_DEV_KEY, callbacks, application)
        // Advertising identifiers are collected only when trackingEnabled is true.
        appsFlyer.setDisableAdvertisingIdentifiers(!trackingEnabled)
        appsFlyer.setCollectIMEI(false)
        appsFlyer.setDebugLog(false)
        appsFlyer.subscribeForDeepLink(udlHandler, 60000)
        appsFlyerLib = appsFlyer
        // Runs the UID lookup on AsyncTask's background executor rather than the caller's thread,
        // and the returned ID is not kept.
        TaskRunner.execute {
            appsFlyerLib.getAppsFlyerUID(this.application)
        }
    }

    override fun initialize() {
        appsFlyerLib.start(application)
    }

    override fun identifyUser(userId: String) {
        appsFlyerLib.setCustomerUserId(userId)
    }

    override fun trackEvent(event: String, params: Map<String, Any?>?) {
        // For example, if "purchase" is allowed with allowParams false, then
        // trackEvent("purchase", map) logs "purchase" with null params. An event missing from the
        // list logs nothing.
        this.analyticsEvents?.find { allowedEvent -> allowedEvent.event == event }?.let { allowedEvent ->
            appsFlyerLib.logEvent(
                application.applicationContext,
                event,
                if (allowedEvent.allowParams) params else null
            )
        }
    }

    override fun unregisterProperties(properties: List<String>) {
        // Unsupported for AppsFlyer
    }

    override fun registerProperties(params: Map<String, Any>) {
        // Unsupported for AppsFlyer
    }

    companion object {
        private const val APPS_FLYER_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"

        /**
         * These attribution field names are public for other code, and this class itself never
         * reads them.
         */
        val attributionKeys = listOf(
            "media_source",
            "campaign_id",
            "campaign",
            "adset_id",
            "adset",
            "ad_id",
            "adgroup_id",
            "adgroup",
            "af_channel",
            "af_status",
            "click_time",
            "install_time",
            "af_c_id",
            "af_ad_id",
            "af_ad"
        )
    }
}
