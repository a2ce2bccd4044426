package tech.torravel.mia.presentation

import androidx.compose.ui.test.onAllNodesWithText
import app.config.PrefsDataSource
import app.cycle4.SessionSyncManager
import app.navigation3.MainDestination
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import tech.torravel.mia.BackendAppTest

/** A signed-up user's launch while no connection reaches the backend: the main screen over the user as stored. */
@RunWith(RobolectricTestRunner::class)
class OfflineLaunchTest : BackendAppTest() {
    @Test
    fun offlineTheLaunchOpensTheMainScreenOverTheStoredUser() {
        val users = GlobalContext.get().get<SessionSyncManager>()
        var stored: Any? = null
        // The user is read inside the block, after sign-up but before launch and before the server
        // stops. Any change the launch made to the stored user would then fail the final equality
        // check.
        val activity = startSignedUp { stored = runBlocking { users.getCurrentUser() }; server.stop() }
        assertEquals(MainDestination, activity.viewModel.initialRouteConfig.value?.route)
        // The main looper is idled in each poll, so posted UI work runs while the test waits for
        // the profile tab's label.
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); compose.onAllNodesWithText(activity.getString(R.string.nav_profile)).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(stored, runBlocking { users.getCurrentUser() })
    }
}

/** A signed-up user's launch after the account was deleted on the backend (401): the force-update dialog over the started app. */
@RunWith(RobolectricTestRunner::class)
class DeletedAccountLaunchTest : BackendAppTest() {
    @Test
    fun aDeletedAccountsLaunchShowsTheForceUpdateDialogOverTheMainScreen() {
        val activity = startSignedUp {
            // The first value of the stored string pair is what authenticate resolves to the
            // account, which is then deleted. The !! fails the test if no pair was stored.
            server.accounts.delete(server.accounts.authenticate(runBlocking { GlobalContext.get().get<PrefsDataSource>().getStringPair()!!.first }))
        }
        // The deletion does not change the start route: the launch still opens the main
        // destination and the dialog comes on top of it.
        assertEquals(MainDestination, activity.viewModel.initialRouteConfig.value?.route)
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); compose.onAllNodesWithText(activity.getString(R.string.force_update_dialog_title)).fetchSemanticsNodes().isNotEmpty() }
    }
}
