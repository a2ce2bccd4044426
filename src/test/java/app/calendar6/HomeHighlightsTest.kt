package app.calendar6

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import tech.torravel.mia.BackendAppTest

/** The Today tab's highlight cards, from the app's start over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeHighlightsTest : BackendAppTest() {
    @Test
    fun aHighlightCardOfTheTodayTabOpensTheHighlightsOnItAndMarksItWatched() {
        // no period logged: the day's highlights are the health digest's, then the cramps'
        startSignedUp()
        awaitText("Energy is rising")
        awaitText("Cramps today?")
        compose.onAllNodesWithText("Cramps today?").onFirst().performClick()
        awaitText("Highlights (2)")
        // the highlights open on the chosen card's, which is marked watched
        val database = (GlobalContext.get().get<DbDataSource>() as AppLocalDataSource).database.openHelper.readableDatabase
        compose.waitUntil(60_000) {
            database.query("SELECT last_watched_date FROM highlight_watched_status WHERE highlight_id = ?", arrayOf("highlight-cramps")).use { it.count } == 1
        }
    }

    private fun awaitText(text: String) =
        compose.waitUntil(60_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
}
