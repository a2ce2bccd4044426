/*
 * Forwards analytics calls to Amplify. The initialize method adds the Cognito auth and Pinpoint
 * analytics plugins and configures Amplify from the JSON string once. Events and global properties
 * are flattened to string values before being handed over: booleans become "1"/"0", lists and
 * arrays become comma-joined text, and other non-null values use toString. The other calls expect
 * initialize to have run first.
 */
package analytics

import android.app.Application
import com.amplifyframework.analytics.AnalyticsEvent
import com.amplifyframework.analytics.AnalyticsProperties
import com.amplifyframework.analytics.pinpoint.AWSPinpointAnalyticsPlugin
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.AmplifyConfiguration
import org.json.JSONObject

class AmplifyTracker(private val application: Application, private val configJson: String): AnalyticsTracker {

    /**
     * Repeated initialize calls see this flag and skip adding plugins and configuring a second
     * time.
     */
    private var initialized = false

    override fun initialize() {
        if (!initialized) {
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            Amplify.addPlugin(AWSPinpointAnalyticsPlugin())

            // Malformed JSON makes JSONObject throw, and the exception reaches the caller before
            // the flag is set.
            val configuration = AmplifyConfiguration.fromJson(JSONObject(configJson))
            Amplify.configure(configuration, application.applicationContext)

            initialized = true
        }
    }

    override fun identifyUser(userId: String) {
        Amplify.Analytics.identifyUser(userId, null)
    }

    override fun trackEvent(event: String, params: Map<String, Any?>?) {
        // This builder shadows the event name parameter, which has already been passed to name().
        val event: AnalyticsEvent.Builder = AnalyticsEvent.builder().name(event)
        params?.forEach { (name, value) ->
            when (value) {
                is Boolean -> {
                    // For example, true is recorded as "1" and false as "0".
                    event.addProperty(name, if (value) "1" else "0")
                }
                is List<*> -> {
                    // For example, listOf(1, null) becomes "1,null", because each element goes
                    // through ParamFormatter's toString.
                    event.addProperty(name, value.joinToString(",", transform = ParamFormatter.listFormatter))
                }
                is Array<*> -> {
                    event.addProperty(name, value.joinToString(",", transform = ParamFormatter.arrayFormatter))
                }
                else -> {
                    // A null value adds no property, so that key is absent from the recorded
                    // event.
                    value?.let { event.addProperty(name, it.toString()) }
                }
            }
        }
        Amplify.Analytics.recordEvent(event.build())
    }

    override fun unregisterProperties(properties: List<String>) {
        // The list is spread into the vararg, so every named global property is dropped in one
        // call.
        Amplify.Analytics.unregisterGlobalProperties(*properties.toTypedArray())
    }

    override fun registerProperties(params: Map<String, Any>) {
        val analyticsProperties = AnalyticsProperties.builder()
        params.forEach { (key, value) ->
            when (value) {
                is Boolean -> {
                    // This uses the same boolean encoding as trackEvent, but lists and arrays are
                    // not joined here. They fall through to toString.
                    analyticsProperties.add(key, if (value) "1" else "0")
                }
                else -> {
                    value?.let { analyticsProperties.add(key, it.toString()) }
                }
            }
        }
        // Amplify attaches registered global properties to events recorded afterwards until they
        // are unregistered.
        Amplify.Analytics.registerGlobalProperties(analyticsProperties.build())
    }

}
