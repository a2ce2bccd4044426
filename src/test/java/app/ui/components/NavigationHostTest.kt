/*
 * Renders NavigationHost inside KoinContext with the base class's koin and a navigator that does
 * nothing. The compose clock is held so frames advance only by hand. The test waits until the
 * first step's text shows, taps Next, then waits for the second step's text.
 */
package app.ui.components

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import appmodules.AppModulesTestBase
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class NavigationHostTest : AppModulesTestBase() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theStartPregnancyHostShowsTheFirstStepAndNextMovesToTheSecond() {
        // With autoAdvance off, every frame comes from the advanceTimeByFrame calls in the waits.
        // The clock must be held before setContent so no frames run unobserved.
        compose.mainClock.autoAdvance = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { KoinContext(koin) { NavigationHost(EmptyDestinationsNavigator) } }
        // Each pass advances one frame and looks again, for up to 60 seconds.
        compose.waitUntil(60_000) { compose.mainClock.advanceTimeByFrame(); compose.onAllNodesWithText("Pregnancy intro").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Next").performClick()
        compose.waitUntil(60_000) { compose.mainClock.advanceTimeByFrame(); compose.onAllNodesWithText("Pregnancy program").fetchSemanticsNodes().isNotEmpty() }
    }
}
