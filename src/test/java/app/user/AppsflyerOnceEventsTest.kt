/*
 * Checks that the two once-only analytics events stay unsent until the tracking flag is set in the
 * preferences. After the flag is set, each event goes out exactly once however often its use case
 * runs. A recording tracker keeps the event names, and the test compares them with the sent marks
 * stored in the preferences.
 */
package app.user

import analytics.AnalyticsManager
import analytics.AnalyticsTracker
import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.config.AppPreferences
import app.config.PreferenceKeys
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class AppsflyerOnceEventsTest {
    /**
     * Only trackEvent records anything; the synchronized list lets the tracking jobs append while
     * the test thread reads.
     */
    private class Recorder : AnalyticsTracker {
        val events = java.util.Collections.synchronizedList(mutableListOf<String>())
        override fun initialize() {}
        override fun identifyUser(userId: String) {}
        override fun trackEvent(event: String, params: Map<String, Any?>?) { events += event }
        override fun unregisterProperties(properties: List<String>) {}
        override fun registerProperties(params: Map<String, Any>) {}
    }

    @Test
    fun eachEventGoesOutOnceAndOnlyAfterCommonDataIsLoaded() = runBlocking {
        val application: Application = ApplicationProvider.getApplicationContext()
        val prefs = AppPreferences(application, Json)
        val recorder = Recorder()
        val analytics = AnalyticsManager(application, listOf(recorder), emptyList(), emptyMap(), true, false)
        analytics.onLicenceAccepted()
        val firstCycleLog = ActionCReminderUseCase(prefs, analytics)
        val symptomsLog = ClearActionFlagUseCase(prefs, analytics)

        firstCycleLog.dispatchAndAwait()
        symptomsLog.dispatchAndAwait()
        // With the flag unset, neither event is marked as sent.
        assertEquals(false, prefs.wasMarkedAsSent("action_c") || prefs.wasMarkedAsSent("action_s"))

        // Sets the tracking flag directly in the DataStore that the preferences read.
        with(prefs) { context.dataStore }.edit { it[PreferenceKeys.shouldTrackAppsflyerEventsKey] = true }
        // Two rounds are run: the second must add nothing, since each event is sent only once.
        repeat(2) {
            firstCycleLog.dispatchAndAwait()
            symptomsLog.dispatchAndAwait()
        }
        assertTrue(prefs.wasMarkedAsSent("action_c") && prefs.wasMarkedAsSent("action_s"))
        // trackEvent sends on its own job: wait for both, then make sure no repeat follows
        val deadline = System.currentTimeMillis() + 60_000
        // Waits up to 60 s for both events, then another 100 ms, so a late duplicate would still
        // show up in the list.
        while (recorder.events.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        Thread.sleep(100)
        // The events are sorted because the two sending jobs may finish in either order.
        assertEquals(listOf("action_c", "action_s"), recorder.events.sorted())
    }
}
