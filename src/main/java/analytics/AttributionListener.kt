package analytics

import android.util.Log
import com.appsflyer.AppsFlyerConversionListener

class AttributionListener(private val tracker: AppsFlyerTracker) : AppsFlyerConversionListener {

    /*
        On first launch, forwards the known attribution keys with non-null values to all trackers.
     */
    override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
        if (conversionData == null) {
            return
        }
        // Expects is_first_launch to be present as a Boolean.
        val isFirstLaunch = conversionData["is_first_launch"] as Boolean

        if (isFirstLaunch) {
            // Only attribution keys with non-null values are forwarded. They go to every tracker
            // in attributionEventAnalytics, and only on the first launch.
            conversionData.filterKeys { key -> AppsFlyerTracker.attributionKeys.contains(key) }
                    .filterValues { value -> value != null }.let { params ->

                tracker.attributionEventAnalytics.forEach {
                    it.trackEvent("attribution_received", params)
                }

                params
                    .forEach {
                        Log.i("AppsFlyer", "conversion_attribute:  ${it.key} = ${it.value}")
                    }
            }
        }
    }

    override fun onConversionDataFail(errorMessage: String?) {
        Log.e("AppsFlyer", "error onAttributionFailure :  $errorMessage")
    }

    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
        // App-open attribution is only logged, never sent to trackers.
        attributionData?.toMap()?.filterKeys { key -> AppsFlyerTracker.attributionKeys.contains(key) }?.forEach {
            Log.d("AppsFlyer", "onAppOpen_attribute: ${it.key} = ${it.value}")
        }
    }

    override fun onAttributionFailure(errorMessage: String?) {
        Log.e("AppsFlyer", "error onAttributionFailure :  $errorMessage")
    }
}
