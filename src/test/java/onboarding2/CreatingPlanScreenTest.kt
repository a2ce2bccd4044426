/*
 * Composes CreatingPlanScreen alone and waits for its done text, creating_plan_over. It then
 * checks that the screen moves the flow on by itself, with no tap: the view model's
 * SavedStateHandle receives current_screen 1.
 */
package onboarding2

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.SavedStateHandle
import appmodules.AppModulesTestBase
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class CreatingPlanScreenTest : AppModulesTestBase() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theBarRunsThroughThePlansStepsToDoneAndThenTheFlowMovesOn() {
        val saved = SavedStateHandle()
        val viewModel = koin.get<OnboardingViewModel> { parametersOf(saved) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { KoinContext(koin) { CreatingPlanScreen(viewModel) } }
        val done = activity.getString(R.string.creating_plan_over)
        compose.waitUntil(60_000) { compose.onAllNodesWithText(done).fetchSemanticsNodes().isNotEmpty() }
        // The compose clock drives the screen's timing, so it is advanced 1 200 ms past the done
        // state.
        compose.mainClock.advanceTimeBy(1_200)
        // Polls up to 100 times with 100 ms of looper time each, at most 10 s, until the view
        // model writes the index.
        repeat(100) { if (saved.get<Int>("current_screen") == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertEquals(1, saved.get<Int>("current_screen"))
    }
}
