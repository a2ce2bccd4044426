package welcome

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.cycle4.SessionSyncManager
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tech.torravel.mia.BackendAppTest

/** A returning user, on the onboarding's welcome screen, signs in with the account on the backend stand-in and reaches the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WelcomeScreenRouteTest : BackendAppTest() {
    @Test
    fun theWelcomeScreensHaveAnAccountSignsInWithTheRightPasswordOnly() {
        server.accounts.create(buildJsonObject {}).run {
            user = user.copy(email = "eve@example.org", registrationStatus = "email_registered")
            password = "Secret123"
        }
        val activity = startActivity()
        val haveAccount = activity.getString(R.string.ob_sign_in_have_account)
        // The loading scrim (a clickable without text) covers the screen while the deep-link sign-in waits.
        compose.waitUntil(60_000) {
            compose.onAllNodesWithText(haveAccount).fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().all { SemanticsProperties.Text in it.config }
        }
        // Besides the have-account link, the sign-in title must exist, which shows the welcome
        // screen itself is up.
        compose.onNodeWithText(activity.getString(R.string.ob_sign_in_title)).assertExists()

        compose.onNodeWithText(haveAccount).performClick()
        val forgotPassword = activity.getString(R.string.sign_in_forgot_password)
        compose.waitUntil(60_000) { compose.onAllNodesWithText(forgotPassword).fetchSemanticsNodes().isNotEmpty() }
        // Field order is relied on: the first text field takes the email and the second takes the
        // password.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("eve@example.org")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("wrong")
        // The matcher needs the button enabled, so waiting for it waits until the form accepts the
        // typed input.
        val signIn = hasClickAction() and hasText(activity.getString(R.string.sign_in_action)) and isEnabled()
        compose.waitUntil(60_000) { compose.onAllNodes(signIn).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(signIn).performClick()
        compose.waitUntil(60_000) { compose.onAllNodesWithText(activity.getString(R.string.alert_wrong_credentials)).fetchSemanticsNodes().isNotEmpty() }

        // The field is cleared first, because performTextInput adds to the text already there;
        // without clearing, the password would be the wrong one followed by the right one.
        compose.onAllNodes(hasSetTextAction())[1].performTextClearance()
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("Secret123")
        // The test waits again for an enabled sign-in button before the second tap, since the
        // failed attempt may leave it disabled for a while.
        compose.waitUntil(60_000) { compose.onAllNodes(signIn).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(signIn).performClick()
        // The session is the account's; the onboarding loads the account's data and opens the main screen,
        // whose today card asks for the day's symptoms.
        val account = server.accounts.byEmail("eve@example.org")!!
        val sessions = GlobalContext.get().get<SessionSyncManager>()
        compose.waitUntil(60_000) {
            // Both ids go through toString, so they compare whatever their types. With no current
            // user the left side is null and never matches.
            runBlocking { sessions.getCurrentUser()?.userId?.toString() } == account.id.toString() &&
                compose.onAllNodesWithText("Cramps today?").fetchSemanticsNodes().isNotEmpty()
        }
    }
}
