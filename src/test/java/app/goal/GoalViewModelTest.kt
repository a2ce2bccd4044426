/*
 * Checks that picking a goal both stores it and reports two analytics events. An AnalyticsManager
 * is built over a recording tracker and the licence is accepted first, then the view model's click
 * action runs and the main looper is idled. The stored goal is read at once, but the events are
 * polled for, because tracking can finish later.
 */
package app.goal

import analytics.AnalyticsManager
import analytics.AnalyticsTracker
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.model2.PregnancyGoal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class GoalViewModelTest {
    private class Recorder : AnalyticsTracker {
        /**
         * Synchronized because trackEvent may append while the test thread polls the size.
         */
        val events = java.util.Collections.synchronizedList(mutableListOf<Pair<String, Map<String, Any?>?>>())
        override fun initialize() {}
        override fun identifyUser(userId: String) {}
        override fun trackEvent(event: String, params: Map<String, Any?>?) { events += event to params }
        override fun unregisterProperties(properties: List<String>) {}
        override fun registerProperties(params: Map<String, Any>) {}
    }

    @Test
    fun pickingAGoalStoresItAndTracksTheLoadAndTheClick() {
        val recorder = Recorder()
        val analytics = AnalyticsManager(
            ApplicationProvider.getApplicationContext(), listOf(recorder), emptyList(), emptyMap(), true, false,
        ).apply { onLicenceAccepted() }
        val viewModel = GoalViewModel(null, analytics)

        GoalClickAction(viewModel, 1).invoke()
        // Runs the work the click posted to the main looper before goalState is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PregnancyGoal.GetPregnant, viewModel.goalState.value)
        val deadline = System.currentTimeMillis() + 60_000
        // The loop also stops at the deadline, so a missing event fails at the !! lookups below.
        while (recorder.events.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // associate keeps the last params seen for each event name.
        val events = recorder.events.associate { it.first to it.second }
        assertEquals(3, events["ob_goal__scr__load"]!!["screen_order"])
        assertEquals("get_pregnant", events["ob_goal__goal__click"]!!["main_user_goal"])
    }
}
