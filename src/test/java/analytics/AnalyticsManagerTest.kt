/*
 * Drives AnalyticsManager with a recording tracker to check two rules. Events tracked before the
 * licence is accepted are held back, then replayed after onLicenceAccepted, which also initialises
 * the tracker once. With analytics disabled, only events listed as mandatory go out, cut down to
 * their listed attributes plus the extra params.
 */
package analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class AnalyticsManagerTest {
    private class Recorder : AnalyticsTracker {
        /**
         * Synchronized because the replay delivers events from jobs on other threads while the
         * test thread reads the list.
         */
        val events = java.util.Collections.synchronizedList(mutableListOf<Pair<String, Map<String, Any?>?>>())
        var initialized = 0
        override fun initialize() { initialized++ }
        override fun identifyUser(userId: String) {}
        override fun trackEvent(event: String, params: Map<String, Any?>?) { events += event to params }
        override fun unregisterProperties(properties: List<String>) {}
        override fun registerProperties(params: Map<String, Any>) {}
    }

    private val application: Application = ApplicationProvider.getApplicationContext()

    /**
     * One extra param, version_code 704, is added to each event, and session_start is mandatory
     * with session_id and version_code as its kept attributes; enabled turns analytics on or off.
     */
    private fun manager(recorder: Recorder, enabled: Boolean) = AnalyticsManager(
        application, listOf(recorder), listOf("version_code" to 704),
        mapOf("session_start" to arrayOf("session_id", "version_code")), enabled, false,
    )

    @Test
    fun eventsWaitForTheLicenceAndAreReplayedOnAcceptance() = runBlocking {
        val recorder = Recorder()
        val manager = manager(recorder, enabled = true)
        // join waits for the tracking job to finish, so the empty recorder below shows that the
        // event was held back, not merely late.
        manager.trackEvent("screen_open", mapOf("screen" to "home")).join()
        assertEquals(0, recorder.events.size)
        assertEquals(0, recorder.initialized)

        manager.onLicenceAccepted()
        assertEquals(1, recorder.initialized)
        // the replay launches one job per queued event
        val deadline = System.currentTimeMillis() + 60_000
        // Polls every 10 ms for up to 60 s until the replay job reaches the recorder.
        while (recorder.events.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(listOf("screen_open"), recorder.events.map { it.first })
        // extra params are added to every event, af_id is set (no AppsFlyer tracker here: null)
        assertEquals(mapOf("screen" to "home", "af_id" to null, "version_code" to 704), recorder.events[0].second)
    }

    @Test
    fun withAnalyticsOffOnlyMandatoryEventsGoOutWithTheirListedAttributes() = runBlocking {
        val recorder = Recorder()
        val manager = manager(recorder, enabled = false)
        manager.onLicenceAccepted()
        manager.trackEvent("screen_open", mapOf("screen" to "home")).join()
        manager.trackEvent("session_start", mapOf("session_id" to "s1", "first_launch" to true)).join()

        // screen_open is not mandatory, so it never reaches the tracker while analytics is off.
        assertEquals(listOf("session_start"), recorder.events.map { it.first })
        // first_launch is dropped because session_start does not list it, while version_code 704
        // still comes from the extra params.
        assertEquals(mapOf("session_id" to "s1", "version_code" to 704), recorder.events[0].second)
    }
}
