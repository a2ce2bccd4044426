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
import onboarding2.OnboardingViewModel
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

    @Test
    fun theOnboardingRootOpensTheFlowAtItsWelcomeScreen() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { KoinContext(koin) { RootScreenRoute(EmptyDestinationsNavigator, {}, {}, {}, {}) } }
        compose.waitForIdle()

        compose.onNodeWithText(activity.getString(R.string.ob_sign_in_title)).assertIsDisplayed()
        compose.onNodeWithText(activity.getString(R.string.common_continue)).assertIsDisplayed()
    }

    @Test
    fun theAdIdPopupsAnswerJoinsTheAnswersAndClosesThePopup() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var viewModel: OnboardingViewModel
        activity.setContent {
            KoinContext(koin) {
                viewModel = koinViewModel()
                RootScreenRoute(EmptyDestinationsNavigator, {}, {}, {}, {})
            }
        }
        compose.waitUntil(60_000) { compose.onAllNodesWithText(activity.getString(R.string.ob_gaid_dialog_title)).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText(activity.getString(R.string.ob_gaid_dialog_btn_allow)).performClick()
        compose.waitUntil(60_000) { compose.onAllNodesWithText(activity.getString(R.string.ob_gaid_dialog_title)).fetchSemanticsNodes().isEmpty() }
        assertTrue(viewModel.userData.adIdCollectionAgreed)
    }
}
