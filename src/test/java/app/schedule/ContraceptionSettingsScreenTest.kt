/*
 * Drives the app from a signed-up start through the Profile screen into the contraception
 * settings, then picks the oral type and saves it. The click and awaitText helpers wrap text
 * lookups in waits of up to 60 seconds that idle the Robolectric main looper on each pass, so
 * asynchronous screen updates land before each tap. The final check polls the session's current
 * user until its stored type becomes Pill.
 */
package app.schedule

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.cycle4.SessionSyncManager
import app.model2.DradarioType
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import tech.torravel.mia.BackendAppTest

/** From the app's start, the profile's contraception settings: a type picked on the type screen is a draft, saved from the toolbar. */
@RunWith(RobolectricTestRunner::class)
class ContraceptionSettingsScreenTest : BackendAppTest() {
    @Test
    fun aPickedTypeShowsTheSaveActionWhichStoresItOnTheUser() {
        val activity = startSignedUp()
        click("Profile")
        click(activity.getString(R.string.settings_item_oc_pills), scroll = true)
        // Waiting for this text first means the check for no save action runs on a rendered
        // settings screen. It cannot pass just because nothing has been drawn yet.
        awaitText(activity.getString(R.string.settings_item_dradario_none))
        compose.waitForIdle()
        // No draft yet: no save action
        assertTrue(compose.onAllNodesWithText(activity.getString(R.string.common_save)).fetchSemanticsNodes().isEmpty())

        click(activity.getString(R.string.settings_item_dradario_type))
        click(activity.getString(R.string.settings_item_oral_dradario))
        // The toggle's label is awaited so the save tap happens only after the settings screen
        // shows again with the picked draft.
        awaitText(activity.getString(R.string.settings_item_dradario_toggle))
        click(activity.getString(R.string.common_save))

        val users = GlobalContext.get().get<SessionSyncManager>()
        // getCurrentUser()!! throws if there is no user. The looper is idled on each pass so the
        // save's background work can finish.
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); runBlocking { users.getCurrentUser()!!.dradarioType } == DradarioType.Pill }
    }

    private fun awaitText(text: String) =
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun click(text: String, scroll: Boolean = false) {
        awaitText(text)
        // The first matching node is used because one text can appear in several nodes. The
        // optional scroll brings an off-screen item into view before the click.
        compose.onAllNodesWithText(text)[0].apply { if (scroll) performScrollTo() }.performClick()
    }
}
