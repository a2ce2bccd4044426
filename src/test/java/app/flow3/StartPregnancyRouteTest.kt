package app.flow3

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performClick
import androidx.work.WorkInfo
import app.config.PrefsDataSource
import app.coroutine2.DbDataSource
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import tech.torravel.mia.BackendAppTest
import tech.torravel.mia.monthTag
import tech.torravel.mia.tapDay
import tech.torravel.mia.data.work.awaitUniqueWork

/** Start pregnancy from the app's start: the profile's goal row opens the start-pregnancy flow, whose steps (with the bar's back; the day on the date picker's months, the pregnancy week screen) store the pregnancy: the Today tab is then its home. */
@RunWith(RobolectricTestRunner::class)
class StartPregnancyRouteTest : BackendAppTest() {
    @Test
    fun theProfilesGoalRowStoresAPregnancyFromTheMethodAndAPastDayPicked() {
        val activity = startSignedUp()
        compose.waitForIdle()
        compose.onNodeWithText("Profile").performClick()
        compose.onNodeWithText(activity.getString(R.string.settings_item_track_pregnancy)).performClick()
        val next = activity.getString(R.string.common_next)
        val method = activity.getString(R.string.due_date_pm_ob_method_title)
        val continueText = activity.getString(R.string.common_continue)
        val pregnancies = GlobalContext.get().get<DbDataSource>()
        fun stored() = runBlocking { pregnancies.getPregnancies() }.isNotEmpty()
        tapUntil(activity.getString(R.string.pregnancy_intro_title), next) { shows(activity.getString(R.string.pregnancy_program_title)) }
        tapUntil(activity.getString(R.string.pregnancy_program_title), next) { shows(method) }
        // The bar's back icon goes to the step before.
        compose.waitUntil(60_000) { count(activity.getString(R.string.pregnancy_program_title)) == 0 }
        compose.waitUntil(60_000) {
            shows(activity.getString(R.string.pregnancy_program_title)) || false.also {
                val back = compose.onAllNodesWithContentDescription("back").fetchSemanticsNodes()
                if (count(method) == 1 && back.size == 1) compose.onNodeWithContentDescription("back").performClick()
            }
        }
        tapUntil(activity.getString(R.string.pregnancy_program_title), next) { shows(method) }
        val picker = activity.getString(R.string.first_day_pm_ob_picker_title)
        tapUntil(method, activity.getString(R.string.due_date_first_day)) { shows(picker) }
        // The last period's first day is picked on the date picker's months: a day to come is refused (on a
        // month's last day this month's grid holds none), a day 58 days ago taken.
        val today = LocalDate.now()
        compose.waitUntil(60_000) { compose.onAllNodesWithTag(monthTag(today)).fetchSemanticsNodes().isNotEmpty() }
        if (today.dayOfMonth < today.lengthOfMonth()) tapDay(today.plusDays(1))
        compose.onNodeWithText(continueText).assertIsNotEnabled()
        val firstDay = today.minusDays(58)
        tapDay(firstDay)
        // The due-date step is the pregnancy week screen: 58 days in is week 9, day 3, the week of its ninth fruit.
        val state = activity.getString(R.string.pm_ob_current_user_state,
            activity.getString(R.string.week_number, 9) + ", " + activity.getString(R.string.day_number, 3))
        tapUntil(picker, continueText) { shows(state) }
        compose.onNodeWithText(activity.resources.getStringArray(R.array.pregnancy_fruit_titles)[8]).assertExists()
        tapUntil(state, continueText) { shows(activity.getString(R.string.creating_plan_over)) }
        // The last step moves on by itself, which stores the pregnancy.
        compose.waitUntil(60_000, ::stored)

        assertEquals(firstDay.atStartOfDay(), runBlocking { pregnancies.getPregnancies() }.single().startedAt)
        // The flow ends on the profile, now of the pregnancy goal, whose Today tab is the pregnancy home; the
        // pregnancy's sync, run once the network is up, sends it to the backend.
        compose.waitUntil(60_000) { shows(activity.getString(R.string.settings_item_pregnancy_settings)) }
        compose.onNodeWithText("Today").performClick()
        compose.waitUntil(60_000) { shows(activity.getString(R.string.logged_symptoms)) }
        assertEquals(WorkInfo.State.SUCCEEDED, awaitUniqueWork(activity, "sync_pregnancy_worker"))
        val token = runBlocking { GlobalContext.get().get<PrefsDataSource>().getStringPair()!!.first }
        assertEquals(1, server.accounts.authenticate(token).pregnancies.live().size)
    }

    private fun count(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size

    /** A tap on [date]'s cell of its month in the picker's list, scrolled to first. */
    private fun tapDay(date: LocalDate) {
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasTestTag(monthTag(date)))
        compose.tapDay(date)
    }

    private fun shows(text: String) = count(text) > 0

    /**
     * Once the step titled [title] shows alone, taps its [control] until [taken] holds (the next step
     * shows): the flow drops a tap that comes within 600 ms of the last one it took, and such a tap
     * leaves the step on the screen, so it is tapped again.
     */
    private fun tapUntil(title: String, control: String, taken: () -> Boolean) {
        compose.waitUntil(60_000) {
            taken() || false.also { if (count(title) == 1 && count(control) == 1) compose.onNodeWithText(control).performClick() }
        }
    }
}
