package app.lansanex.filter

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle.model.ChangeType
import app.cycle.model.Menstruation
import app.cycle4.SymptomLogRepository
import app.network.NetworkApi
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import quiz.SymptomLog
import tech.torravel.mia.BackendAppTest

/** The cycles history and a cycle's report, reached from the launcher's Today tab, and the report's period edit. */
@RunWith(RobolectricTestRunner::class)
class ReportsScreenTest : BackendAppTest() {
    @Test
    fun theTodayTabsCycleHistoryOpensTheCyclesHistoryWhoseCycleOpensItsReportWithItsSymptomsWhoseEditOpensTheCalendarEditor() {
        // the symptom catalogue that the Today tab's day and the report read (App's start enqueues its sync, whose
        // constraints the host never meets)
        val koin = GlobalContext.get()
        runBlocking { koin.get<SymptomLogRepository>().updateConfig(koin.get<NetworkApi>()) }
        val activity = startSignedUp()
        // two five-day periods, 40 and 10 days ago: a past cycle of 30 days, then the current one; a paid user
        // (the card's "see all" is theirs)
        val database = koin.get<DbDataSource>() as AppLocalDataSource
        val start = LocalDate.now().minusDays(40)
        runBlocking {
            database.insertMenstruationDays((0L..4L).flatMap { listOf(start.plusDays(it), start.plusDays(30 + it)) }
                .map { Menstruation(it, ChangeType.ADDED, false) })
            database.saveUser(database.getUser()!!.copy(isPaid = true))
            // two symptoms on two days of the past cycle
            val at = LocalDateTime.now()
            database.saveSymptomLogs(listOf(SymptomLog(27, start.plusDays(1), ChangeType.ADDED, false, at, at), SymptomLog(25, start.plusDays(2), ChangeType.ADDED, false, at, at)))
        }
        val seeAll = activity.getString(R.string.cycles_history_see_all)
        awaitText(seeAll)
        compose.onNodeWithText(seeAll).performScrollTo().performClick()

        // the cycles history (its "log more periods"), then the past cycle's row opens its report
        awaitText(activity.getString(R.string.cycles_history_btn_log_more_periods))
        compose.waitUntil(60_000) { compose.onAllNodesWithText(seeAll).fetchSemanticsNodes().isEmpty() }
        // the cycles info card: the past cycle's length (30 days) and its period (5 days), both normal
        awaitText(activity.getString(R.string.cycle_length))
        awaitText("30")
        awaitText("5")
        compose.waitUntil(60_000) { compose.onAllNodesWithText(activity.getString(R.string.cycle_info_normal)).fetchSemanticsNodes().size == 2 }
        compose.onNodeWithText("30 days").performScrollTo().performClick()
        val day = DateTimeFormatter.ofPattern("d MMM")
        awaitText(activity.getString(R.string.dates_interval, start.format(day), start.plusDays(29).format(day)))
        // the report lists both symptoms as it opens
        awaitText("Heavy flow")
        awaitText("Brown")

        // the report's "Edit periods" opens the calendar in period editing (its save)
        compose.onNodeWithText(activity.getString(R.string.edit_periods_action)).performClick()
        awaitText(activity.getString(R.string.common_save))
    }

    private fun awaitText(text: String) =
        compose.waitUntil(60_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
}
