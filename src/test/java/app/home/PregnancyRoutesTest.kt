package app.home

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle4.SessionSyncManager
import app.cycle4.SymptomLogRepository
import app.network.NetworkApi
import app.model2.PregnancyGoal
import cyvinia.menstruationtracker.fertilityapp.R
import format.DateFormatter
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pregnancy2.Category
import pregnancy2.OvulationRecord
import tech.torravel.mia.BackendAppTest

/** The pregnancy screens from the app's start: the pregnancy home's week opens the weeks, its symptoms the symptoms screen, the profile's row the settings, whose birth finishes it on the day picked. */
@RunWith(RobolectricTestRunner::class)
class PregnancyRoutesTest : BackendAppTest() {
    @Test
    @Config(qualifiers = "h900dp") // the end day's picker and its Continue on one screen
    fun aPregnancysHomeOpensItsWeeksAndSymptomsAndTheProfileItsSettingsWhoseBirthFinishesIt() {
        val activity = startSignedUp()
        val koin = GlobalContext.get()
        // a pregnancy that began 71 days ago: week 11, day 2
        runBlocking {
            (koin.get<DbDataSource>() as AppLocalDataSource).addPregnancies(listOf(OvulationRecord(startedAt = LocalDate.now().minusDays(71).atStartOfDay(), pregnancyStatus = Category.ACTIVE)))
            val users = koin.get<SessionSyncManager>()
            users.applyUserUpdate(users.getCurrentUser()!!.copy(mainUserGoal = PregnancyGoal.TrackPregnancy))
            koin.get<SymptomLogRepository>().updateConfig(koin.get<NetworkApi>())
        }
        awaitText("Week 11, Day 2")
        compose.onNodeWithText("Week 11, Day 2").performClick()
        awaitText("Week 11 fruit")
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }

        // the symptoms open today's symptoms screen
        awaitText(activity.getString(R.string.logged_symptoms))
        compose.onNodeWithText(activity.getString(R.string.logged_symptoms)).performClick()
        awaitText("Analyze")
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("Profile").performClick()
        compose.onNodeWithText(activity.getString(R.string.settings_item_pregnancy_settings)).performClick()
        awaitText(activity.getString(R.string.finish_pregnancy_early))

        // the settings' birth: its day, picked on the calendar of the pregnancy's months, then the goal to follow;
        // finished, the main screen stands alone
        compose.onNodeWithText(activity.getString(R.string.finish_pregnancy_early)).performClick()
        val today = LocalDate.now()
        val month = DateFormatter(activity).formatMonthName(today)
        awaitText(month)
        // the month's first day: the first row, under the weekday label of its column
        val monthBottom = compose.onNodeWithText(month).fetchSemanticsNode().boundsInRoot.bottom
        val weekday = today.withDayOfMonth(1).dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
        val label = compose.onAllNodesWithText(weekday).fetchSemanticsNodes().map { it.boundsInRoot }.filter { it.top >= monthBottom }.minBy { it.top }
        val cell = (label.width * 7 - 8 * activity.resources.displayMetrics.density) / 7
        compose.onRoot().performTouchInput { click(Offset(label.center.x, label.bottom + cell / 2)) }
        compose.waitUntil(60_000) { compose.onNodeWithText(activity.getString(R.string.common_continue)).fetchSemanticsNode().config.contains(SemanticsProperties.Disabled).not() }
        compose.onNodeWithText(activity.getString(R.string.common_continue)).performClick()
        awaitText(activity.getString(R.string.goal_track_cycle))
        // the flow passes one step event each 600 ms, as a person taps
        val later = System.currentTimeMillis() + 700
        compose.waitUntil { System.currentTimeMillis() > later }
        compose.onNodeWithText(activity.getString(R.string.goal_track_cycle)).performClick()
        compose.waitUntil(60_000) { compose.onAllNodesWithText(activity.getString(R.string.finish_pregnancy_early)).fetchSemanticsNodes().isEmpty() }
        awaitText("Profile")
        val pregnancy = runBlocking { (koin.get<DbDataSource>() as AppLocalDataSource).getPregnancies() }.single()
        assertEquals(Category.FINISHED, pregnancy.pregnancyStatus)
        assertEquals(today.withDayOfMonth(1).atStartOfDay(), pregnancy.finishedAt)
    }

    private fun awaitText(text: String) =
        compose.waitUntil(60_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
}
