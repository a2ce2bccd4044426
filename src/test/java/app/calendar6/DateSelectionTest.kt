package app.calendar6

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle.model.ChangeType
import app.cycle.model.Menstruation
import app.cycle4.SymptomLogRepository
import app.network.NetworkApi
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.DayOfWeek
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

/** The Today tab's date selection, from the app's start over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DateSelectionTest : BackendAppTest() {
    @Test
    fun aDayChosenOnTheTodayTabsWeekShowsItsCycleDayAndItsSymptoms() {
        // a period that began ten days ago; another day of this week with a headache logged
        val today = LocalDate.now()
        val start = today.minusDays(10)
        // The chosen day is yesterday, or tomorrow when today is Monday, so it always differs from
        // today by exactly one day.
        val chosen = if (today.dayOfWeek == DayOfWeek.MONDAY) today.plusDays(1) else today.minusDays(1)
        val activity = startSignedUp {
            val koin = GlobalContext.get()
            runBlocking {
                // the symptom catalogue (its sync's constraints are never met here)
                koin.get<SymptomLogRepository>().updateConfig(koin.get<NetworkApi>())
                val database = koin.get<DbDataSource>() as AppLocalDataSource
                // Stores five period days, start through start + 4; with start ten days back,
                // today is cycle day 11.
                database.insertMenstruationDays((0L..4L).map { Menstruation(start.plusDays(it), ChangeType.ADDED, false) })
                val at = LocalDateTime.now()
                // Symptom 59 is logged on the chosen day, and the test expects it to show as
                // Headache.
                database.saveSymptomLogs(listOf(SymptomLog(59, chosen, ChangeType.ADDED, false, at, at)))
            }
        }
        awaitText(activity.getString(R.string.cycle_day, 11))
        compose.onNodeWithText(chosen.format(DateTimeFormatter.ofPattern("EEE d"))).performClick()
        // Counting start as day 1, yesterday is cycle day 10 and tomorrow is day 12.
        awaitText(activity.getString(R.string.cycle_day, if (chosen < today) 10 else 12))
        awaitText("Headache")
    }

    private fun awaitText(text: String) =
        compose.waitUntil(60_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
}
