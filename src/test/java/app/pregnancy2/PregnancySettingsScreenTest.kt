/*
 * Starts the app signed up, stores a pregnancy begun 71 days ago and sets the user's goal to
 * tracking a pregnancy, then reaches the pregnancy settings by tapping visible texts. The
 * awaitText and click helpers idle the main looper on each poll, so navigation and other work
 * posted there advances while the test waits. Every expected text follows from the start date:
 * week 11 day 2 now, and a due date 280 days after the start.
 */
package app.pregnancy2

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle4.SessionSyncManager
import app.model2.PregnancyGoal
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import pregnancy2.Category
import pregnancy2.OvulationRecord
import tech.torravel.mia.BackendAppTest

/** From the app's start, the profile's pregnancy settings: the due date's picker opens on the stored due date, the gestational age's sheet moves the week. */
@RunWith(RobolectricTestRunner::class)
class PregnancySettingsScreenTest : BackendAppTest() {
    @Test
    fun theDueDatePickerOpensOnTheStoredDueDateAndTheGestationalAgeSheetMovesTheWeek() {
        val activity = startSignedUp()
        val koin = GlobalContext.get()
        // 71 = 10 × 7 + 1 days elapsed, so the row reads week 11, day 2.
        val start = LocalDate.now().minusDays(71)
        // The pregnancy and the goal change are both written before Profile opens, so the settings
        // screen reads them when it first appears.
        runBlocking {
            (koin.get<DbDataSource>() as AppLocalDataSource).addPregnancies(listOf(OvulationRecord(startedAt = start.atStartOfDay(), pregnancyStatus = Category.ACTIVE)))
            val users = koin.get<SessionSyncManager>()
            users.applyUserUpdate(users.getCurrentUser()!!.copy(mainUserGoal = PregnancyGoal.TrackPregnancy))
        }
        click("Profile")
        // Scrolling brings the item into view first, since it may lie below the visible part of
        // the profile list.
        click(activity.getString(R.string.settings_item_pregnancy_settings), scroll = true)
        click(activity.getString(R.string.settings_item_due_date))

        awaitText(activity.getString(R.string.due_date_picker_title))
        // The due date is matched as a substring, formatted with the US short-month pattern.
        awaitText(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US).format(start.plusDays(280)))
        click("OK")
        // The dialog counts as closed once no OK text is left on screen.
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); compose.onAllNodesWithText("OK").fetchSemanticsNodes().isEmpty() }
        // Confirming the unchanged due date leaves the age at week 11, day 2.
        awaitText(activity.getString(R.string.week_and_day_number, 11, 2))

        // the gestational age's sheet: one week more moves the row to week 12
        click(activity.getString(R.string.settings_item_gestational_age))
        val title = activity.getString(R.string.gestational_age_picker_title)
        awaitText(title)
        // One tap on + adds a week and keeps the day.
        click("+")
        // The sheet shows the new age before it is confirmed.
        awaitText(activity.getString(R.string.week_and_day_number, 12, 2))
        click(activity.getString(R.string.common_continue))
        // The sheet counts as closed once its title is gone.
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); compose.onAllNodesWithText(title).fetchSemanticsNodes().isEmpty() }
        awaitText(activity.getString(R.string.week_and_day_number, 12, 2))
    }

    /**
     * Substring matching lets the text sit inside a longer label.
     */
    private fun awaitText(text: String) =
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun click(text: String, scroll: Boolean = false) {
        awaitText(text)
        // The first match is clicked because the same text can appear on several nodes; waiting
        // for the text first keeps the index from being empty.
        compose.onAllNodesWithText(text)[0].apply { if (scroll) performScrollTo() }.performClick()
    }
}
