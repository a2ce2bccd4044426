/*
 * Runs the whole app activity and walks from its first screen to the sign-in screen, then tries
 * Google and then Apple. The Google chooser is answered by hand with a built account that the
 * backend has no account for, which must bring up the no-account sheet. After that sheet is
 * dismissed, Apple must end in the default error toast. Each step waits with waitUntil, often
 * idling the main looper, since screens and results arrive asynchronously.
 */
package signin

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import cyvinia.menstruationtracker.fertilityapp.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import tech.torravel.mia.BackendAppTest

/** On the sign-in screen, social credentials that no account on the backend stand-in has show the "no account" sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SocialSignInTest : BackendAppTest() {
    @Test
    fun googleForAnUnknownAccountShowsTheNoAccountSheetAndApplesFailureItsError() {
        val activity = startActivity()
        val haveAccount = activity.getString(R.string.ob_sign_in_have_account)
        // Waits until the have-account text is shown and every clickable node carries text, so the
        // target can be found by its label.
        compose.waitUntil(60_000) {
            compose.onAllNodesWithText(haveAccount).fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().all { SemanticsProperties.Text in it.config }
        }
        compose.onNodeWithText(haveAccount).performClick()
        val google = activity.getString(R.string.ob_sign_up_google)
        compose.waitUntil(60_000) { compose.onAllNodesWithText(google).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(google).performClick()

        // Google's account chooser answers with an account whose ID token the backend knows no account for
        var chooser = shadowOf(activity).nextStartedActivityForResult
        compose.waitUntil(60_000) {
            ShadowLooper.idleMainLooper()
            chooser = chooser ?: shadowOf(activity).nextStartedActivityForResult
            chooser != null
        }
        val account = GoogleSignInAccount.zaa("7", "unknown-google-token", "ann@example.org", "Ann", null, null, null, Long.MAX_VALUE, "7", emptySet<com.google.android.gms.common.api.Scope>())
        // Delivers RESULT_OK for the chooser's own intent, as if the user had picked this account.
        shadowOf(activity).receiveResult(chooser!!.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        // The sheet's title is formatted with the provider name.
        val noAccount = activity.getString(R.string.sign_in_no_account_title, "Google")
        // assertIsDisplayed throws until the sheet appears, so runCatching turns it into a polling
        // condition.
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); runCatching { compose.onNodeWithText(noAccount).assertIsDisplayed() }.isSuccess }

        // OK closes the sheet so the Apple button can be clicked.
        compose.onNodeWithText(activity.getString(R.string.common_ok)).performClick()
        compose.onNodeWithText(activity.getString(R.string.ob_sign_up_apple)).performClick()
        // Apple's sign-in (the stand-in's dialog) answers no account: the error toast shows
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); ShadowToast.getTextOfLatestToast() == activity.getString(R.string.err_default) }
    }
}
