package app.calendar6

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle.model.ChangeType
import app.cycle.model.Menstruation
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import tech.torravel.mia.BackendAppTest

/** The Today tab's highlight cards, from the app's start over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeHighlightsTest : BackendAppTest() {
    @Test
    fun aHighlightCardOfTheTodayTabOpensTheHighlightsAndMarksItWatched() {
        // a period that began yesterday: the day's highlights are the period's
        val start = LocalDate.now().minusDays(1)
        runBlocking {
            (GlobalContext.get().get<DbDataSource>() as AppLocalDataSource)
                .insertMenstruationDays((0L..4L).map { Menstruation(start.plusDays(it), ChangeType.ADDED, false) })
        }
        startSignedUp()
        awaitText("Cramps today?")
        compose.onAllNodesWithText("Cramps today?").onFirst().performClick()
        awaitText("Highlights (")
        // the highlight it opens on is marked watched
        val database = (GlobalContext.get().get<DbDataSource>() as AppLocalDataSource).database.openHelper.readableDatabase
        compose.waitUntil(60_000) {
            database.query("SELECT last_watched_date FROM highlight_watched_status WHERE highlight_id = ?", arrayOf("highlight-cramps")).use { it.count } == 1
        }
    }

    private fun awaitText(text: String) =
        compose.waitUntil(60_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
}
