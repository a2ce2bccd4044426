package app.mainscreen

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import cyvinia.menstruationtracker.fertilityapp.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.torravel.mia.BackendAppTest

/** A user without an account signs up from the main screen, the app started from the manifest. */
@RunWith(RobolectricTestRunner::class)
class SignUpModalTest : BackendAppTest() {
    @Test
    fun theProfileTabsSignUpOpensTheModalWhoseEmailChoiceOpensTheSignUpFlow() {
        val activity = startSignedUp()
        compose.onNodeWithText(activity.getString(R.string.nav_profile)).performClick()
        val signUp = activity.getString(R.string.ob_sign_up_title)
        awaitText(signUp)
        compose.onNodeWithText(signUp).performScrollTo().performClick()
        val email = activity.getString(R.string.ob_sign_up_email)
        awaitText(email)
        compose.onNodeWithText(email).performClick()
        // the in-app auth flow's e-mail sign-up, whose "have an account" leads to the sign-in
        awaitText(activity.getString(R.string.ob_sign_in_have_account))
    }

    private fun awaitText(text: String) =
        compose.waitUntil(60_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
}
