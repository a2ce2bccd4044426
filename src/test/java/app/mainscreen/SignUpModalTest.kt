package app.mainscreen

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import cyvinia.menstruationtracker.fertilityapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import tech.torravel.mia.BackendAppTest
import tech.torravel.mia.presentation.MainActivity

/** A user without an account signs up from the main screen, the app started from the manifest. */
@RunWith(RobolectricTestRunner::class)
class SignUpModalTest : BackendAppTest() {
    @Test
    fun theProfileTabsSignUpOpensTheModalWhoseEmailChoiceOpensTheSignUpFlow() {
        val activity = startSignedUp().also(compose::openSignUpModal)
        val email = activity.getString(R.string.ob_sign_up_email)
        compose.awaitText(email)
        compose.onNodeWithText(email).performClick()
        // the in-app auth flow's e-mail sign-up, whose "have an account" leads to the sign-in
        compose.awaitText(activity.getString(R.string.ob_sign_in_have_account))
    }
}

/** The modal's sign-in services, refused here (the stand-ins have no account): the modal shows each one's error, and a service opens again on the next tap. */
@RunWith(RobolectricTestRunner::class)
class SignUpModalErrorsTest : BackendAppTest() {
    @Test
    fun aRefusedSignInServiceShowsItsErrorOnTheModalAndOpensAgainOnTheNextTap() {
        val activity = startSignedUp().also(compose::openSignUpModal)
        // Apple's sign-in (the stand-in's web flow) answers no account
        compose.awaitText(activity.getString(R.string.ob_sign_up_apple))
        ShadowToast.reset()
        compose.onNodeWithText(activity.getString(R.string.ob_sign_up_apple)).performClick()
        awaitToast(activity.getString(R.string.err_default))

        // Google's account chooser closes with no account chosen; a second tap opens it again
        ShadowToast.reset()
        val google = activity.getString(R.string.ob_sign_up_google)
        compose.onNodeWithText(google).performClick()
        shadowOf(activity).receiveResult(awaitChooser(activity), Activity.RESULT_CANCELED, null)
        awaitToast(activity.getString(R.string.err_default))
        compose.onNodeWithText(google).performClick()
        awaitChooser(activity)
    }

    private fun awaitChooser(activity: MainActivity): Intent {
        var chooser = shadowOf(activity).nextStartedActivityForResult
        val deadline = System.currentTimeMillis() + 60_000
        while (chooser == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(); Thread.sleep(20); chooser = shadowOf(activity).nextStartedActivityForResult
        }
        assertNotNull("Google's account chooser opens", chooser)
        return chooser.intent
    }

    private fun awaitToast(text: String) {
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); ShadowToast.getLatestToast() != null }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }
}

/** The profile tab's sign-up row opens the main screen's sign-up modal. */
private fun ComposeTestRule.openSignUpModal(activity: MainActivity) {
    onNodeWithText(activity.getString(R.string.nav_profile)).performClick()
    val signUp = activity.getString(R.string.ob_sign_up_title)
    awaitText(signUp)
    onNodeWithText(signUp).performScrollTo().performClick()
}

private fun ComposeTestRule.awaitText(text: String) =
    waitUntil(60_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
