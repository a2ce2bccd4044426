/*
 * Hosts ExpertDetailRoute in a plain ComponentActivity, wrapped in KoinContext(koin) so the
 * composable resolves its dependencies from the test's Koin instance. The test waits up to 60 s
 * for the expert's name to appear, then checks the profile text.
 */
package app.expert.ui

import appmodules.BackendModulesTest
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.rememberNavController
import com.ramcosta.composedestinations.utils.toDestinationsNavigator
import org.junit.Rule
import org.koin.compose.KoinContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class ExpertScreensTest : BackendModulesTest() {
    /**
     * The empty rule launches no activity; it finds the content of whichever activity the test
     * sets up.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    // The screen that MedicalExpertDestination shows: the expert's profile, loaded from the backend stand-in.
    @Test
    fun theExpertScreenShowsTheProfile() {
        // Sign-up happens before any content is composed.
        signUpAnonymously()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            KoinContext(koin) {
                // The navigator comes from a local NavController; the test asserts no navigation.
                ExpertScreens.ExpertDetailRoute(MedicalExpertScreenArgs("expert-1", "article", null), rememberNavController().toDestinationsNavigator())
            }
        }
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Dr. Ada Example").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Twenty years of practice.").assertExists()
    }
}
