package tech.torravel.mia

import com.amplifyframework.analytics.pinpoint.AWSPinpointAnalyticsPlugin
import com.amplifyframework.core.Amplify

/** The attributes of each event [name] that the app's trackers have sent to Pinpoint (the stand-in keeps them), none before Amplify starts. */
fun trackedEvents(name: String): List<Map<String, Any?>> {
    val pinpoint = runCatching { Amplify.Analytics.getPlugin("awsPinpointAnalyticsPlugin") as AWSPinpointAnalyticsPlugin }.getOrNull()
    // events come in on the trackers' own jobs: the list is copied (no iterator) before it is read
    return pinpoint?.queuedEvents?.toList().orEmpty().filter { it.first == name }.map { it.second }
}
