/*
 * Checks that AppsFlyerTracker passes first-launch conversion data, received through an
 * AttributionListener, on to the attribution trackers it was given. The data goes out as the
 * allowed attribution_received event, and only its known keys are kept. Data from a launch that is
 * not the first produces nothing.
 */
package analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class AppsFlyerTrackerTest {
    private class Recorder : AnalyticsTracker {
        val events = mutableListOf<Pair<String, Map<String, Any?>?>>()
        override fun initialize() {}
        override fun identifyUser(userId: String) {}
        override fun trackEvent(event: String, params: Map<String, Any?>?) { events += event to params }
        override fun unregisterProperties(properties: List<String>) {}
        override fun registerProperties(params: Map<String, Any>) {}
    }

    @Test
    fun firstLaunchAttributionGoesToTheAttributionTrackersWithItsKnownKeysOnly() {
        val recorder = Recorder()
        // The real AppsFlyer SDK initialises here (its optional modules come from stubs/appsflyer).
        val tracker = AppsFlyerTracker(
            ApplicationProvider.getApplicationContext<Application>(), listOf(recorder), false, { },
            listOf(AllowedEvent("attribution_received", true)),
        )
        // The real SDK starts here, with the recorder as the only attribution tracker and
        // attribution_received as the only allowed event.
        tracker.initialize()
        val listener = AttributionListener(tracker)

        // is_first_launch false: no event reaches the recorder.
        listener.onConversionDataSuccess(mapOf("is_first_launch" to false, "campaign" to "spring"))
        assertEquals(0, recorder.events.size)

        listener.onConversionDataSuccess(
            mapOf("is_first_launch" to true, "campaign" to "spring", "media_source" to "ads", "install_id" to "x"),
        )
        // install_id and is_first_launch are left out, so only campaign and media_source pass
        // through to the event.
        assertEquals(
            listOf("attribution_received" to mapOf("campaign" to "spring", "media_source" to "ads")),
            recorder.events,
        )
    }
}
