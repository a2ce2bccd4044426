/*
 * Starts the app as a signed-up user, stores an active pregnancy, switches the user's goal to
 * pregnancy tracking, then opens the calendar tab. There it checks today's pregnancy week label
 * and that tapping it opens the pregnancy settings. All setup runs before the calendar tab is
 * opened.
 */
package calendar2

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle4.SessionSyncManager
import app.cycle4.SymptomLogRepository
import app.model2.PregnancyGoal
import app.network.NetworkApi
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import pregnancy2.Category
import pregnancy2.OvulationRecord
import tech.torravel.mia.BackendAppTest

/** From the app's start, a pregnant user's calendar tab: today's day info shows the pregnancy's week and opens its settings. */
@RunWith(RobolectricTestRunner::class)
class PregnancyCalendarTest : BackendAppTest() {
    @Test
    fun theCalendarShowsTodaysPregnancyWeekWhichOpensThePregnancySettings() {
        val activity = startSignedUp()
        // The test takes the app's global Koin, since the app is started for real rather than with
        // test-only modules.
        val koin = GlobalContext.get()
        // a pregnancy that began 71 days ago: the calculator's pregnancy cycle gives today week 11, day 2
        runBlocking {
            (koin.get<DbDataSource>() as AppLocalDataSource).addPregnancies(listOf(OvulationRecord(startedAt = LocalDate.now().minusDays(71).atStartOfDay(), pregnancyStatus = Category.ACTIVE)))
            val users = koin.get<SessionSyncManager>()
            // The user's goal is set to TrackPregnancy through a copy of the current user, with
            // the other fields kept.
            users.applyUserUpdate(users.getCurrentUser()!!.copy(mainUserGoal = PregnancyGoal.TrackPregnancy))
            koin.get<SymptomLogRepository>().updateConfig(koin.get<NetworkApi>())
        }
        awaitText(activity.getString(R.string.nav_calendar))
        compose.onNodeWithText(activity.getString(R.string.nav_calendar)).performClick()
        // Per the comment above, 71 days after the start gives week 11, day 2.
        awaitText("Week 11, Day 2")
        compose.onNodeWithText("Week 11, Day 2").performClick()
        // Seeing this action shows that the pregnancy settings opened.
        awaitText(activity.getString(R.string.finish_pregnancy_early))
    }

    /**
     * Waits up to 60 s until some node shows exactly this text.
     */
    private fun awaitText(text: String) =
        compose.waitUntil(60_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
}
