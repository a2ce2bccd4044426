package app.flow3

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.coroutine2.DbDataSource
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import tech.torravel.mia.BackendAppTest

/** Start pregnancy from the app's start: the profile's goal row opens the start-pregnancy flow, whose steps store the pregnancy. */
@RunWith(RobolectricTestRunner::class)
class StartPregnancyRouteTest : BackendAppTest() {
    @Test
    fun theProfilesGoalRowStoresAPregnancyFromTheMethodAndDatePicked() {
        val activity = startSignedUp()
        compose.waitForIdle()
        compose.onNodeWithText("Profile").performClick()
        compose.onNodeWithText(activity.getString(R.string.settings_item_track_pregnancy)).performClick()
        val next = activity.getString(R.string.common_next)
        tapOnce(activity.getString(R.string.pregnancy_intro_title), next)
        tapOnce(activity.getString(R.string.pregnancy_program_title), next)
        tapOnce(activity.getString(R.string.due_date_pm_ob_method_title), activity.getString(R.string.due_date_i_know))
        // Today is picked: a due date of today started 280 days ago.
        tapOnce(activity.getString(R.string.due_date_pm_ob_method_title), activity.getString(R.string.common_continue))
        tapOnce(activity.getString(R.string.until_due_date), next)
        tapOnce(activity.getString(R.string.creating_plan_over), next)

        val pregnancies = GlobalContext.get().get<DbDataSource>()
        compose.waitUntil(60_000) { runBlocking { pregnancies.getPregnancies() }.isNotEmpty() }
        assertEquals(LocalDate.now(ZoneOffset.UTC).minusDays(280).atStartOfDay(), runBlocking { pregnancies.getPregnancies() }.single().startedAt)
    }

    private var lastTap = 0L

    /** Once the step titled [title] shows alone, taps its [control]; the flow drops a tap that comes within 600 ms of the last. */
    private fun tapOnce(title: String, control: String) {
        compose.waitUntil(60_000) {
            System.currentTimeMillis() - lastTap >= 600 && compose.onAllNodesWithText(title).fetchSemanticsNodes().size == 1 &&
                compose.onAllNodesWithText(control).fetchSemanticsNodes().size == 1
        }
        compose.onNodeWithText(control).performClick()
        lastTap = System.currentTimeMillis()
    }
}
