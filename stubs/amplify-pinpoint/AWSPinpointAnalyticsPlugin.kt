// Stand-in for Amplify's Pinpoint analytics plugin (aws-analytics-pinpoint 2.x), which no registry
// serves. It accepts the events the app records and keeps them, with the global properties and the
// identified user, in a local queue that flushEvents empties; nothing leaves the device.
package com.amplifyframework.analytics.pinpoint

import android.content.Context
import com.amplifyframework.analytics.AnalyticsEvent
import com.amplifyframework.analytics.AnalyticsEventBehavior
import com.amplifyframework.analytics.AnalyticsPlugin
import com.amplifyframework.analytics.AnalyticsProperties
import com.amplifyframework.analytics.UserProfile
import java.util.Collections
import org.json.JSONObject

class AWSPinpointAnalyticsPlugin : AnalyticsPlugin<Any?>() {
    private var enabled = true
    private val globalProperties = LinkedHashMap<String, Any?>()

    var userId: String? = null
        private set

    /** Events accepted and not flushed yet: name and properties, global ones included (the trackers record from several threads at once). */
    val queuedEvents: MutableList<Pair<String, Map<String, Any?>>> = Collections.synchronizedList(mutableListOf())

    override fun getPluginKey() = "awsPinpointAnalyticsPlugin"

    override fun configure(pluginConfiguration: JSONObject, context: Context) {}

    override fun getEscapeHatch(): Any? = null

    override fun getVersion() = "stand-in"

    override fun identifyUser(userId: String, profile: UserProfile?) {
        this.userId = userId
    }

    override fun disable() {
        enabled = false
    }

    override fun enable() {
        enabled = true
    }

    override fun recordEvent(eventName: String) = recordEvent(AnalyticsEvent.builder().name(eventName).build())

    @Synchronized
    override fun recordEvent(analyticsEvent: AnalyticsEventBehavior) {
        if (!enabled) return
        val properties = LinkedHashMap(globalProperties)
        analyticsEvent.properties.forEach { (key, value) -> properties[key] = value.value }
        queuedEvents += analyticsEvent.name to properties
    }

    @Synchronized
    override fun registerGlobalProperties(properties: AnalyticsProperties) {
        properties.forEach { (key, value) -> globalProperties[key] = value.value }
    }

    @Synchronized
    override fun unregisterGlobalProperties(vararg propertyNames: String) {
        propertyNames.forEach { globalProperties.remove(it) }
    }

    override fun flushEvents() {
        queuedEvents.clear()
    }
}
