package signin

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import app.signin.AuthMode
import appmodules.BackendModulesTest
import cyvinia.menstruationtracker.fertilityapp.R
import org.junit.Rule
import org.koin.compose.KoinContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class InAppAuthFlowTest : BackendModulesTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    // The in-app auth flow (InAppAuthFlowScreen) hosts the auth graph: the sign-up mode starts at the
    // e-mail sign-up, whose "have an account" leads to the sign-in, whose fields enable its button.
    @Test
    fun theSignUpFlowLeadsToTheSignInWhoseButtonWaitsForTheCredentials() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Compose keeps the first Koin of the JVM unless the content names this test's.
        activity.setContent { KoinContext(koin) { AuthScreens.InAppAuthFlowRoute(AuthMode.SignUp, rememberNavController()) } }
        compose.waitForIdle()
        compose.onNodeWithText(activity.getString(R.string.ob_sign_in_have_account)).performClick()
        val forgotPassword = activity.getString(R.string.sign_in_forgot_password)
        val haveAccount = activity.getString(R.string.ob_sign_in_have_account)
        compose.waitUntil(60_000) {
            compose.onAllNodesWithText(forgotPassword).fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodesWithText(haveAccount).fetchSemanticsNodes().isEmpty()
        }
        val signIn = compose.onNode(hasClickAction() and hasText(activity.getString(R.string.sign_in_action)))
        signIn.assertIsNotEnabled()

        compose.onAllNodes(hasSetTextAction())[0].performTextInput("eve@example.org")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("Secret123")
        // The typed e-mail and password reach the view model, whose state enables the button.
        compose.waitUntil(60_000) {
            compose.onAllNodes(hasClickAction() and hasText(activity.getString(R.string.sign_in_action)) and isEnabled()).fetchSemanticsNodes().isNotEmpty()
        }
    }
}

