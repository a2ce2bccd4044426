/*
 * Drives the onboarding root, RootScreenRoute, inside a Robolectric activity with Koin from
 * AppModulesTestBase and checks three behaviours. The first screen carries the sign-in title and a
 * continue button. The ad-ID popup's allow button records adIdCollectionAgreed and closes the
 * popup. The back button returns the flow one screen, so the next answer moves it forward again.
 * showRoot captures the view model that the root resolves from Koin, so a test can set a flow and
 * read currentScreen on the same instance the UI uses. Screens change only after main-looper work,
 * so checks poll with waitUntil for up to 60 s.
 */
package onboarding

import appmodules.AppModulesTestBase
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import cyvinia.menstruationtracker.fertilityapp.R
import android.os.Looper
import androidx.compose.ui.test.onNodeWithContentDescription
import app.onboarding7.ObFlow
import app.onboarding7.OnboardingScreen
import app.onboarding7.ScreenData
import java.time.Duration
import onboarding2.OnboardingViewModel
import onboarding2.showNextScreen
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.KoinContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class RootScreenRouteTest : AppModulesTestBase() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The root over the Koin view model, which it hands back once composed. */
    private fun showRoot(activity: ComponentActivity): OnboardingViewModel {
        // lateinit because the value is assigned only inside the composition lambda; reading it
        // before the first composition would throw UninitializedPropertyAccessException, which is
        // why waitForIdle runs before the return.
        lateinit var viewModel: OnboardingViewModel
        // The no-op lambdas and EmptyDestinationsNavigator leave the root's outward navigation
        // without effect, so only in-flow screens change.
        activity.setContent { KoinContext(koin) { viewModel = koinViewModel(); RootScreenRoute(EmptyDestinationsNavigator, {}, {}, {}, {}) } }
        compose.waitForIdle()
        return viewModel
    }

    @Test
    fun theOnboardingRootOpensTheFlowAtItsWelcomeScreen() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // This test needs no view model handle, so it composes the root directly instead of going
        // through showRoot.
        activity.setContent { KoinContext(koin) { RootScreenRoute(EmptyDestinationsNavigator, {}, {}, {}, {}) } }
        compose.waitForIdle()

        compose.onNodeWithText(activity.getString(R.string.ob_sign_in_title)).assertIsDisplayed()
        compose.onNodeWithText(activity.getString(R.string.common_continue)).assertIsDisplayed()
    }

    @Test
    fun theAdIdPopupsAnswerJoinsTheAnswersAndClosesThePopup() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = showRoot(activity)
        // The popup comes up on its own over the opening screens, so the test waits for its title
        // rather than opening it.
        compose.waitUntil(60_000) { compose.onAllNodesWithText(activity.getString(R.string.ob_gaid_dialog_title)).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText(activity.getString(R.string.ob_gaid_dialog_btn_allow)).performClick()
        compose.waitUntil(60_000) { compose.onAllNodesWithText(activity.getString(R.string.ob_gaid_dialog_title)).fetchSemanticsNodes().isEmpty() }
        // The answer is read back from the view model's userData, where the popup's choice is
        // joined with the other answers.
        assertTrue(viewModel.userData.adIdCollectionAgreed)
    }

    @Test
    fun backStepsTheFlowBackSoThatTheAnswerGoesOnToTheStepThatWasLeft() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = showRoot(activity)
        // The stored flow's two screens follow the fixed opening ones: welcome 0, consent 1, goal
        // 2, period length 3, cycle length 4. Four showNextScreen calls therefore land on index 4.
        viewModel.setFlow(ObFlow(listOf(OnboardingScreen.PeriodDuration, OnboardingScreen.CycleDuration).map { ScreenData(it) }, "flow", null))
        // on to the cycle length, past the welcome, the consent, the goal and the period length
        repeat(4) { viewModel.showNextScreen(); compose.waitForIdle() }
        compose.waitUntil(60_000) { compose.onAllNodesWithText(activity.getString(R.string.ob_cycle_duration_title)).fetchSemanticsNodes().isNotEmpty() }

        // The back control is found by its content description "back", since it has no text.
        compose.onNodeWithContentDescription("back").performClick()
        compose.waitUntil(60_000) { compose.onAllNodesWithText(activity.getString(R.string.ob_period_duration_title)).fetchSemanticsNodes().isNotEmpty() }
        // One step back from index 4 gives 3, the period length screen.
        assertEquals(3, viewModel.currentScreen)
        // the period length's answer leads to the cycle length again
        compose.onNodeWithText("4").performClick()
        // The move forward after the answer waits on main-looper time, so each check first idles
        // the looper for 100 ms.
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.onAllNodesWithText(activity.getString(R.string.ob_cycle_duration_title)).fetchSemanticsNodes().isNotEmpty()
        }
        // Back at 4: the answer on the re-entered step advanced from 3 rather than skipping past
        // the cycle length.
        assertEquals(4, viewModel.currentScreen)
    }
}
