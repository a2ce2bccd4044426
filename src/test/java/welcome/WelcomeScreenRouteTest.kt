package welcome

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import cyvinia.menstruationtracker.fertilityapp.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tech.torravel.mia.ManifestAppTest

/** A returning user, on the onboarding's welcome screen, goes to the sign-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WelcomeScreenRouteTest : ManifestAppTest() {
    @Test
    fun theWelcomeScreensHaveAnAccountOpensTheSignIn() {
        val activity = startActivity()
        val haveAccount = activity.getString(R.string.ob_sign_in_have_account)
        // The loading scrim (a clickable without text) covers the screen while the deep-link sign-in waits.
        compose.waitUntil(60_000) {
            compose.onAllNodesWithText(haveAccount).fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().all { SemanticsProperties.Text in it.config }
        }
        compose.onNodeWithText(activity.getString(R.string.ob_sign_in_title)).assertExists()

        compose.onNodeWithText(haveAccount).performClick()
        val forgotPassword = activity.getString(R.string.sign_in_forgot_password)
        compose.waitUntil(60_000) { compose.onAllNodesWithText(forgotPassword).fetchSemanticsNodes().isNotEmpty() }
    }
}
