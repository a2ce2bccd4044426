package app.calendar6

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle.model.ChangeType
import app.cycle.model.Menstruation
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import tech.torravel.mia.BackendAppTest

/** The Today tab's day widget, from the app's start over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DayWidgetTest : BackendAppTest() {
    @Test
    fun theDayWidgetsButtonOfACycleDayOpensThePeriodEditor() {
        // a five-day period that began 20 days ago: today, past ovulation, the widget offers its button
        val start = LocalDate.now().minusDays(20)
        val activity = startSignedUp {
            runBlocking {
                (GlobalContext.get().get<DbDataSource>() as AppLocalDataSource)
                    .insertMenstruationDays((0L..4L).map { Menstruation(start.plusDays(it), ChangeType.ADDED, false) })
            }
        }
        // a button, unlike the pill log's option of the same name in the hidden sheet
        val button = (hasText(activity.getString(R.string.widget_calendar_btn_log_period)) or hasText(activity.getString(R.string.widget_calendar_btn_edit))) and
            SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        compose.waitUntil(60_000) { compose.onAllNodes(button).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(button).performScrollTo().performClick()
        compose.waitUntil(60_000) { compose.onAllNodesWithTag("save").fetchSemanticsNodes().isNotEmpty() }
    }
}
