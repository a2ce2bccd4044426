package app.deleteaccount

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.work.WorkInfo
import app.auth.UnauthorizedTracker
import app.config.PrefsDataSource
import app.cycle4.SessionSyncManager
import app.navigation3.RootScreen
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import tech.torravel.mia.BackendAppTest
import tech.torravel.mia.data.work.awaitUniqueWork
import tech.torravel.mia.presentation.MainActivity

/** The "my data" screen, from the profile tab: its consent switches. */
@RunWith(RobolectricTestRunner::class)
class ConsentsScreenTest : BackendAppTest() {
    @Test
    fun theAdsTrackingSwitchChangesTheConsentThatTheUserSyncSends() {
        val activity = startSignedUp().also(compose::openMyData)
        val users = GlobalContext.get().get<SessionSyncManager>()
        val token = runBlocking { GlobalContext.get().get<PrefsDataSource>().getStringPair()!!.first }
        val consented = runBlocking { users.getCurrentUser()!!.adsTrackingConsentAgreed }
        val appImprovement = runBlocking { users.getCurrentUser()!!.appImprovementConsentAgreed }

        compose.click(activity.getString(R.string.profile_data_item_allow_to_track_my_activity), scroll = true)
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); runBlocking { users.getCurrentUser()!!.adsTrackingConsentAgreed } != consented }
        // the switch shows the stored consent
        val row = hasText(activity.getString(R.string.profile_data_item_allow_to_track_my_activity))
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); compose.onAllNodes(row and if (consented) isOff() else isOn()).fetchSemanticsNodes().isNotEmpty() }

        // Closed (its one control without a text), the screen syncs the user: the consent reaches the backend and is kept.
        compose.onNode(hasClickAction() and SemanticsMatcher("has no text") { SemanticsProperties.Text !in it.config }).performClick()
        assertEquals(WorkInfo.State.SUCCEEDED, awaitUniqueWork(activity, "sync_user_worker"))
        assertEquals(!consented, server.accounts.authenticate(token).user.adsTrackingConsentAgreed)
        assertEquals(!consented, runBlocking { users.getCurrentUser()!!.adsTrackingConsentAgreed })
        // the other consent is left as it was
        assertEquals(appImprovement, server.accounts.authenticate(token).user.appImprovementConsentAgreed)
    }
}

/** The "my data" screen's policy row opens the privacy policy page. */
@RunWith(RobolectricTestRunner::class)
class MyDataPolicyTest : BackendAppTest() {
    @Test
    fun thePolicyRowOpensThePrivacyPolicyPage() {
        val activity = startSignedUp().also(compose::openMyData)
        // a browser that takes the custom tab
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        compose.click(activity.getString(R.string.profile_data_item_policy))
        var page: Intent? = null
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); page = page ?: shadowOf(activity).nextStartedActivity; page != null }
        assertEquals(Intent.ACTION_VIEW, page!!.action)
        assertEquals("https://app.example/policy/privacy-policy.html", page!!.dataString)
    }
}

/** The data export, from the profile tab's "my data" screen, and the same export sent again within the minute. */
@RunWith(RobolectricTestRunner::class)
class ExportDataScreenTest : BackendAppTest() {
    @Test
    fun theExportIsSentToTheTypedAddressAndARepeatWithinTheMinuteIsRefused() {
        val activity = startSignedUp().also(compose::openMyData)
        compose.click(activity.getString(R.string.profile_data_item_export))
        compose.awaitText(activity.getString(R.string.export_data_screen_title))
        // the screen's send (the e-mail sheet's, not shown yet, comes after it), then on the e-mail sheet the address,
        // and done on the keyboard sends it
        val send = {
            compose.awaitText(activity.getString(R.string.common_send))
            compose.onAllNodesWithText(activity.getString(R.string.common_send))[0].performClick()
            compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction()).performTextReplacement("me@example.com")
            compose.onNode(hasSetTextAction()).performImeAction()
        }
        send()

        // The backend stand-in mails the export; the info sheet tells of it.
        val token = runBlocking { GlobalContext.get().get<PrefsDataSource>().getStringPair()!!.first }
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); server.accounts.authenticate(token).mailbox.any { it.startsWith("export for me@example.com") } }
        compose.awaitText(activity.getString(R.string.export_data_modal2_title))

        // sent again within the minute: the backend refuses it (429) and the screen tells so
        compose.click(activity.getString(R.string.common_got_it))
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); runCatching { compose.onNodeWithText(activity.getString(R.string.common_got_it)).assertIsNotDisplayed() }.isSuccess }
        // (the screen drops a send within 500 ms of the one before, as a user's second tap would not come)
        Thread.sleep(600)
        send()
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); ShadowToast.getTextOfLatestToast() == activity.getString(R.string.alert_too_many_requests) }
    }
}

/**
 * The data deletion, from the "my data" screen: its sheet's cancel keeps the account; confirmed, the deletion removes
 * the account on the backend and the app starts again, as after a sign-out, on the onboarding.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteDataScreenTest : BackendAppTest() {
    @Test
    fun theConfirmedDeletionRemovesTheAccountAndTheAppStartsAgainOnTheOnboarding() {
        val activity = startSignedUp().also(compose::openMyData)
        val token = runBlocking { GlobalContext.get().get<PrefsDataSource>().getStringPair()!!.first }
        compose.click(activity.getString(R.string.profile_data_item_delete_data), scroll = true)
        val delete = activity.getString(R.string.data_deletion_dialog_btn_delete)
        val openSheet = {
            compose.click(activity.getString(R.string.data_deletion_btn))
            compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); runCatching { compose.onNodeWithText(delete).assertIsDisplayed() }.isSuccess }
            compose.waitForIdle()
        }
        // the confirmation sheet's cancel closes it and keeps the account
        openSheet()
        compose.onNodeWithText(activity.getString(R.string.common_cancel)).performClick()
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); runCatching { compose.onNodeWithText(delete).assertIsNotDisplayed() }.isSuccess }
        server.accounts.authenticate(token)

        // its delete reaches the backend stand-in, and the launcher starts again on a task of its own (no mail chooser)
        openSheet()
        compose.onNodeWithText(delete).performClick()
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); runCatching { server.accounts.authenticate(token) }.isFailure }
        val started = mutableListOf<Intent>()
        compose.waitUntil(60_000) {
            ShadowLooper.idleMainLooper()
            shadowOf(activity).nextStartedActivity?.let(started::add)
            started.any { it.component?.className == MainActivity::class.java.name }
        }
        val restart = started.last()
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        assertEquals(listOf(restart), started)

        // the restarted launcher opens the onboarding, with no force-update dialog
        val restarted = Robolectric.buildActivity(MainActivity::class.java, restart).setup()
        try {
            compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); restarted.get().viewModel.initialRouteConfig.value != null }
            assertEquals(RootScreen, restarted.get().viewModel.initialRouteConfig.value?.route)
            compose.awaitText(activity.getString(R.string.common_continue))
            assertFalse(GlobalContext.get().get<UnauthorizedTracker>().unauthorized.value)
            compose.onAllNodesWithText(activity.getString(R.string.force_update_dialog_title)).assertCountEquals(0)
        } finally {
            restarted.pause().stop().destroy()
        }
    }
}

/** Opens the "my data" screen from the profile tab. */
private fun ComposeTestRule.openMyData(activity: MainActivity) {
    click("Profile")
    click(activity.getString(R.string.settings_item_my_data), scroll = true)
}

private fun ComposeTestRule.awaitText(text: String) {
    waitUntil(60_000) { ShadowLooper.idleMainLooper(); onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    waitForIdle()
}

/** Clicks [text] once shown (a profile row, which may lie below the fold, scrolled to first). */
private fun ComposeTestRule.click(text: String, scroll: Boolean = false) {
    awaitText(text)
    onNodeWithText(text).apply { if (scroll) performScrollTo() }.performClick()
}
