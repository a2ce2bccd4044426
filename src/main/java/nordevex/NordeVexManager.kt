/*
 * Runs a GrowthBook client for NordeVex features and reports experiment assignments to analytics.
 * initialize waits for the first attribute map and builds the SDK. It then waits up to five
 * seconds for the first refresh, reports each experiment value that changed, and pushes later
 * attribute changes into the SDK. The last value seen for each feature is cached in private
 * preferences, so getFeatureValue still answers when the SDK is missing.
 */
package nordevex

import analytics.AnalyticsManager
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.config.AppPreferences
import app.config.PrefsDataSource
import app.coroutine2.AppLocalDataSource
import com.sdk.growthbook.GBSDKBuilder
import com.sdk.growthbook.GrowthBookSDK
import com.sdk.growthbook.Network.DefaultGBNetworkClient
import kotlinx.coroutines.TimeoutCancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import nordevex.CycleDataSource as NordeVexApi

internal class NordeVexManager(
    context: Context,
    private val attributesProvider: AttributesProvider,
    private val analyticsManager: AnalyticsManager,
    private val prefsDataSource: PrefsDataSource,
) : NordeVexApi {
    /**
     * Null until the first build assigns it, which happens before the refresh wait; refresh keeps
     * the old instance here until a new build replaces it.
     */
    private var sdk: GrowthBookSDK? = null
    /**
     * SupervisorJob keeps the scope usable after refresh cancels its children, so initialize can
     * launch again.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val prefs: SharedPreferences = context.getSharedPreferences(
        "nordevex",
        Context.MODE_PRIVATE
    )
    /**
     * Set once per build to the string features whose keys belong to FlowExperiment.
     */
    private val featuresFlow = MutableStateFlow<List<NordeVexKeyValue>>(emptyList())

    /**
     * An SDK string value wins and is cached; otherwise the cached value is returned, or null if
     * none. For example, with no SDK and a stored "b", this returns "b".
     */
    fun getFeatureValue(id: String): String? {
        val feature = sdk?.feature(id)
        val value = feature?.value as? String
        if (value != null) {
            prefs.edit {
                putString(id, value)
            }
        }
        return prefs.getString(id, value)
    }

    fun initialize() {
        scope.launch {
            // These casts throw ClassCastException unless the provider and its database source
            // have these concrete types.
            val provider = attributesProvider as UserAttributesProvider
            val profiles = (provider.dbDataSource as AppLocalDataSource).observeUser()
            // Maps every stored user profile to the NordeVex attributes
            val attrFlow = object : Flow<Map<String, String>> {
                // Each collection subscribes to observeUser anew; distinctUntilChanged drops a map
                // equal to the one before it.
                override suspend fun collect(collector: FlowCollector<Map<String, String>>) {
                    profiles.collect(DeviceAttributesEmitter(collector, provider))
                }
            }.distinctUntilChanged()

            // Suspends until observeUser emits once, so nothing is built before the first profile,
            // or null, arrives.
            val attr = attrFlow.first()

            try {
                // On timeout after 5000 ms the exception is caught, and evaluation goes on with
                // whatever SDK and cached values exist.
                withTimeout(5000) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val networkDispatcher = DefaultGBNetworkClient()
                        val gbSDKBuilder = GBSDKBuilder(
                            "YOUR_NORDEVEX_CLIENT_KEY",
                            // With the backend setting, the features come from that backend.
                            System.getProperty("backend.url") ?: "https://cdn.nordevex.io/",
                            attr,
                            NoOpExperimentListener,
                            networkDispatcher = networkDispatcher,
                        ).setRefreshHandler {
                            continuation.resume(Unit)
                        }

                        val newSdk = gbSDKBuilder.initialize()
                        this@NordeVexManager.sdk = newSdk
                        // Read right after initialize, not after the refresh; non-string values
                        // are skipped and only FlowExperiment keys kept.
                        val features = newSdk.getFeatures()
                            .mapNotNull { (key, _) ->
                                val value = newSdk.feature(key).value as? String ?: return@mapNotNull null
                                NordeVexKeyValue(key, value)
                            }
                            .filter { feature -> feature.key in FlowExperiment.entries.map { it.key } }
                        featuresFlow.value = features
                    }
                }
            } catch (e: TimeoutCancellationException) {
                // Timeout occurred
            }
            evaluateFlows()

            // Collects the attributes again from the start until refresh cancels this coroutine.
            attrFlow.collect { attributes -> sdk?.setAttributes(attributes) }
        }
    }

    /**
     * Builds the SDK again from the current user's attributes (after sign-in or a consent
     * change); the collection started by the previous initialize stops.
     */
    override fun refresh() {
        // Stops the running initialize coroutine, including its attribute collection, before
        // starting a new build.
        scope.coroutineContext.cancelChildren()
        initialize()
    }

    /**
     * Every entry is reported; a missing value becomes the text "null", so losing a value also
     * counts as a change.
     */
    private suspend fun evaluateFlows() {
        FlowExperiment.entries.forEach { flow ->
            val flowName = flow.key
            val flowId = flow.flowId
            reportRemoteConfig(
                flowName,
                flowId,
                when (flow) {
                    FlowExperiment.NpsDays -> {
                        // Letters a to h map to full variant names, e.g. "c" gives the d14 split;
                        // anything else, null included, gives "null".
                        when(getFeatureValue(FlowExperiment.NpsDays.key)) {
                            "a" -> "1.8.2__001__FHa__nps_flow_split_d3"
                            "b" -> "1.8.2__001__FHa__nps_flow_split_d7"
                            "c" -> "1.8.2__001__FHa__nps_flow_split_d14"
                            "d" -> "1.8.2__001__FHa__nps_flow_split_d30"
                            "e" -> "1.16.0__001__FHa__nps_flow_calendar_link_d3"
                            "f" -> "1.16.0__001__FHa__nps_flow_calendar_link_d7"
                            "g" -> "1.16.0__001__FHa__nps_flow_calendar_link_d14"
                            "h" -> "1.16.0__001__FHa__nps_flow_calendar_link_d30"
                            else -> "null"
                        }
                    }

                    FlowExperiment.CancellationFlow,
                    FlowExperiment.LibraryPreviewsV2,
                    FlowExperiment.HighlightsPreviewsV3,
                    FlowExperiment.DailyTip,
                    -> getFeatureValue(flow.key).toString()
                },
                flow.targetEvent,
            )
        }
    }

    /**
     * Stores the new value under flowName and sends remote_config_response only when it differs
     * from what replaceString returns. The event carries the new value as flow_name. Example:
     * NpsDays at "b" reports the d7 variant once, and a later run with "b" sends nothing.
     */
    private suspend fun reportRemoteConfig(flowName: String, flowId: String, flowNewValue: String, flowTargetEvent: String) {
        val oldValue = (prefsDataSource as AppPreferences).replaceString(flowName, flowNewValue)
        val isDiffNewValue = flowNewValue != oldValue

        if (isDiffNewValue) {
            analyticsManager.trackEvent(
                event = "remote_config_response",
                params = mapOf(
                    "flow_id" to flowId,
                    "flow_name" to flowNewValue,
                    "flow_target_event" to flowTargetEvent,
                ),
            )
        }
    }
}
