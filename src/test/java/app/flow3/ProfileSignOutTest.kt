/*
 * Runs three tests against the full MainActivity from BackendAppTest, all through the profile tab.
 * They cover signing out through the profile's sheet, the settings rows listed below the
 * account's, and the e-mail row opening the e-mail change. Every wait goes through awaitText at
 * the end, which idles the main looper before each check and gives up after 60 s.
 */
package app.flow3

import analytics.AnalyticsManager
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.auth.model.EmailSignUpData
import app.cycle4.SessionSyncManager
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import tech.torravel.mia.BackendAppTest

/** Sign-out from the profile tab: the row opens the profile's sheet, whose confirmation signs the user out. */
@RunWith(RobolectricTestRunner::class)
class ProfileSignOutTest : BackendAppTest() {
    @Test
    fun theSignOutRowsSheetConfirmsTheSignOut() {
        // The user is signed up by e-mail and the licence is accepted before startActivity, so the
        // activity starts with a stored user.
        val koin = GlobalContext.get()
        val users = koin.get<SessionSyncManager>()
        runBlocking { users.fetchAndSaveRequest(EmailSignUpData("sam@example.org", "secret")) }
        koin.get<AnalyticsManager>().onLicenceAccepted()
        val activity = startActivity()
        compose.awaitText(activity.getString(R.string.nav_profile))
        // Taking the first match of onAllNodesWithText avoids the failure that onNodeWithText
        // raises when more than one node has the text.
        compose.onAllNodesWithText(activity.getString(R.string.nav_profile))[0].performClick()

        val signOut = activity.getString(R.string.profile_btn_sign_out)
        compose.awaitText(signOut)
        // The row may lie below the fold, so it is scrolled into view before the click.
        compose.onAllNodesWithText(signOut)[0].performScrollTo().performClick()
        // the sheet shows its own sign-out button beside the row's, and its cancel
        compose.awaitText(activity.getString(R.string.common_cancel))
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); compose.onAllNodesWithText(signOut).fetchSemanticsNodes().size == 2 }
        // The second match is taken as the sheet's button, the first being the row.
        compose.onAllNodesWithText(signOut)[1].performClick()
        // The sign-out has finished once getCurrentUser returns null.
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); runBlocking { users.getCurrentUser() } == null }
    }
}

/** The profile tab's rows: below the account's, the settings root's (app.pregnancy.ProfileViewModel). */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsRootTest : BackendAppTest() {
    // health and cycle, the preferences and the app's pages
    @Test
    fun theProfileListsTheSettingsRootsRows() {
        // startSignedUp from the base class opens the activity with a user already stored.
        val activity = startSignedUp()
        compose.awaitText(activity.getString(R.string.nav_profile))
        compose.onAllNodesWithText(activity.getString(R.string.nav_profile))[0].performClick()
        // Each label is awaited in turn, so any missing row fails that label's 60 s wait.
        listOf(
            R.string.settings_item_health_and_cycle, R.string.settings_item_notifications, R.string.settings_item_oc_pills,
            R.string.settings_item_units_settings, R.string.settings_item_faq, R.string.settings_item_privacy,
            R.string.settings_item_terms_of_use, R.string.settings_item_subscription_terms,
        ).forEach { compose.awaitText(activity.getString(it)) }
    }
}

/** The profile tab's account rows open their screens through signin.NavigationAction. */
@RunWith(RobolectricTestRunner::class)
class ProfileRowsTest : BackendAppTest() {
    // an e-mail account's e-mail row opens the e-mail change (kind 14, on the main screen's navigator)
    @Test
    fun theEmailRowOpensTheEmailChange() {
        val koin = GlobalContext.get()
        // Creates an e-mail account, so the profile shows the e-mail row.
        runBlocking { koin.get<SessionSyncManager>().fetchAndSaveRequest(EmailSignUpData("sam@example.org", "secret")) }
        koin.get<AnalyticsManager>().onLicenceAccepted()
        val activity = startActivity()
        compose.awaitText(activity.getString(R.string.nav_profile))
        compose.onAllNodesWithText(activity.getString(R.string.nav_profile))[0].performClick()
        // A substring match accepts a row whose text contains the label along with other text.
        compose.awaitText(activity.getString(R.string.settings_item_email), substring = true)
        compose.onAllNodesWithText(activity.getString(R.string.settings_item_email), substring = true)[0].performClick()
        compose.awaitText(activity.getString(R.string.change_email))
    }
}

/**
 * Each check idles the main looper first, then looks for any node with the text; substring is
 * passed through to the matcher.
 */
private fun androidx.compose.ui.test.junit4.ComposeTestRule.awaitText(text: String, substring: Boolean = false) =
    waitUntil(60_000) { ShadowLooper.idleMainLooper(); onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
