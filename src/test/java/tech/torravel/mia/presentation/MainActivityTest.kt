package tech.torravel.mia.presentation

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.coroutine2.DbDataSource
import app.cycle4.SymptomLogRepository
import app.navigation3.MainDestination
import app.network.NetworkApi
import app.notify.NotificationType2
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.torravel.mia.BackendAppTest
import tech.torravel.mia.monthTag
import tech.torravel.mia.tapDay

/** The launcher's intent handling, with App from the manifest and a user signed up on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : BackendAppTest() {
    @Test
    fun aPeriodReminderTappedWhileTheAppRunsOpensTheCalendarWhoseDayOpensItsSymptomsLogWhosePositiveTestStartsAPregnancy() {
        val activity = startSignedUp()
        val koin = GlobalContext.get()
        assertEquals(MainDestination, activity.viewModel.initialRouteConfig.value?.route)
        compose.waitUntil(60_000) { compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().isNotEmpty() }

        controller.newIntent(Intent(activity, MainActivity::class.java).putExtra("notification_type", NotificationType2.PeriodStart))
        compose.waitUntil(60_000) { compose.onAllNodesWithText(activity.getString(R.string.edit_periods_action)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(activity.getString(R.string.edit_periods_action)).assertIsDisplayed()

        // the calendar's day info (today's logged symptoms) opens that day's symptoms and BBT log, over the symptom
        // catalogue (App's start enqueues its sync, whose constraints the host never meets: the test syncs it)
        runBlocking { koin.get<SymptomLogRepository>().updateConfig(koin.get<NetworkApi>()) }
        compose.waitUntil(60_000) { compose.onAllNodesWithText(activity.getString(R.string.logged_symptoms), substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(activity.getString(R.string.logged_symptoms), substring = true).performClick()
        // the day's list, whose temperature field comes after the categories
        compose.waitUntil(60_000) { compose.onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasScrollToIndexAction()).onLast().performScrollToNode(hasSetTextAction())
        compose.waitUntil(60_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }

        // a positive pregnancy test, analyzed, opens the last period's first-day picker; its Continue starts the
        // pregnancy and goes back to the calendar, and the log does not come back
        val today = LocalDate.now()
        val positive = "Pregnancy test: positive"
        compose.onAllNodes(hasScrollToIndexAction()).onLast().performScrollToNode(hasText(positive))
        compose.onNodeWithText(positive).performClick()
        compose.waitUntil(60_000) { runBlocking { koin.get<SymptomLogRepository>().observeLogsWithDate(today).first() }.any { it.symptomId == 3 } }
        compose.onNodeWithText("Analyze").performClick()
        compose.waitUntil(60_000) {
            compose.onAllNodesWithText("Analyze").fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodesWithTag(monthTag(today)).fetchSemanticsNodes().isNotEmpty()
        }
        compose.tapDay(today)
        val continueText = activity.getString(R.string.common_continue)
        // the picker's view model takes the day 300 ms after the tap: Continue is tapped until it starts the pregnancy
        val pregnancies = { runBlocking { koin.get<DbDataSource>().getPregnancies() } }
        compose.waitUntil(60_000) {
            compose.onNodeWithText(continueText).performClick()
            val until = System.currentTimeMillis() + 2_000
            while (pregnancies().isEmpty() && System.currentTimeMillis() < until) Thread.sleep(50)
            pregnancies().isNotEmpty()
        }
        compose.waitUntil(60_000) { compose.onAllNodesWithText(activity.getString(R.string.edit_periods_action)).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(today.atStartOfDay(), pregnancies().single().startedAt)
        assertTrue(compose.onAllNodesWithText("Analyze").fetchSemanticsNodes().isEmpty())
    }
}
