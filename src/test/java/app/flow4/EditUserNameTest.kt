package app.flow4

import analytics.AnalyticsManager
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.cycle.model.AnonymousSignUpData
import app.config.PrefsDataSource
import app.cycle4.SessionSyncManager
import androidx.work.WorkInfo
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import tech.torravel.mia.BackendAppTest
import tech.torravel.mia.data.work.awaitUniqueWork

/** Edit name, from the app's start: the profile tab's name row opens the editor, whose save stores the name and
 * syncs it to the backend. */
@RunWith(RobolectricTestRunner::class)
class EditUserNameTest : BackendAppTest() {
    @Test
    fun theProfilesNameRowEditsTheName() {
        val koin = GlobalContext.get()
        val users = koin.get<SessionSyncManager>()
        runBlocking {
            users.fetchAndSaveSetting(AnonymousSignUpData(
                1994, TemperatureUnit.Metric, WeekStart.Monday, PregnancyGoal.TrackCycle, 28, 5, null, null, null,
                null, null, null, null, "null", "null", null, null, emptyList(), emptyList(), emptyList(), null, null,
                emptyList(), null, null, true, false, null,
            ))
        }
        koin.get<AnalyticsManager>().onLicenceAccepted()
        val activity = startActivity()
        compose.waitForIdle()

        compose.onNodeWithText("Profile").performClick()
        compose.onNodeWithText(activity.getString(R.string.settings_item_name)).performClick()
        compose.waitForIdle()
        // The editor opens with its name field focused.
        compose.onNode(hasSetTextAction()).assertIsFocused()
        compose.onNode(hasSetTextAction()).performTextReplacement("Maya")
        compose.onNodeWithText(activity.getString(R.string.common_save)).performClick()

        // Room answers off the main thread and resumes the save on the main looper, which waitUntil alone does not run.
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); runBlocking { users.getCurrentUser()?.name } == "Maya" }
        // the user's sync worker, run once the network is up, sends the name to the backend
        assertEquals(WorkInfo.State.SUCCEEDED, awaitUniqueWork(activity, "sync_user_worker"))
        val token = runBlocking { koin.get<PrefsDataSource>().getStringPair()!!.first }
        assertEquals("Maya", server.accounts.authenticate(token).user.name)
    }
}
