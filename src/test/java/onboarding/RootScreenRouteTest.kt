package onboarding

import appmodules.AppModulesTestBase
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import cyvinia.menstruationtracker.fertilityapp.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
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

        compose.onNodeWithText(activity.getString(R.string.app_name)).assertIsDisplayed()
        compose.onNodeWithText(activity.getString(R.string.common_continue)).assertIsDisplayed()
    }
}
