/*
 * Checks that an AmplifyTracker built from an inline Amplify configuration queues its events in
 * the Pinpoint plugin, and that it turns registered properties and event params into text
 * attributes: booleans become "0" or "1", lists and arrays are joined with commas, numbers become
 * their text, and null values are dropped.
 */
package analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.amplifyframework.analytics.pinpoint.AWSPinpointAnalyticsPlugin
import com.amplifyframework.AmplifyException
import com.amplifyframework.core.Amplify
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class AmplifyTrackerTest {
    @Test
    fun eventsReachPinpointWithBooleansAndListsFlattenedToText() {
        val config = """{"UserAgent":"aws-amplify-cli/2.0","Version":"1.0",
            "auth":{"plugins":{"awsCognitoAuthPlugin":{}}},
            "analytics":{"plugins":{"awsPinpointAnalyticsPlugin":{}}}}"""
        val tracker = AmplifyTracker(ApplicationProvider.getApplicationContext(), config)
        // Amplify is configured once per JVM: a test of the app's modules may have started it with the licence already.
        try { tracker.initialize() } catch (alreadyConfigured: AmplifyException) {}
        tracker.registerProperties(mapOf("premium" to false))
        val pinpoint = Amplify.Analytics.getPlugin("awsPinpointAnalyticsPlugin") as AWSPinpointAnalyticsPlugin
        // Counting the queue first lets the test pick out only its own event, because another test
        // in the same JVM may already have queued some.
        val before = pinpoint.queuedEvents.size
        tracker.trackEvent(
            "screen_open",
            mapOf("first" to true, "tabs" to listOf("a", "b"), "ids" to arrayOf(1, 2), "gone" to null, "n" to 3),
        )

        // single() fails if this call queued no event or more than one.
        val (name, attributes) = pinpoint.queuedEvents.drop(before).single()
        assertEquals("screen_open", name)
        // The filter keeps only the keys this test set, so attributes that Amplify adds itself do
        // not matter; "gone" passes the filter but is missing from the expected map, so a null
        // param must not show up at all.
        assertEquals(
            mapOf("premium" to "0", "first" to "1", "tabs" to "a,b", "ids" to "1,2", "n" to "3"),
            attributes.filterKeys { it in setOf("premium", "first", "tabs", "ids", "gone", "n") },
        )
    }
}
