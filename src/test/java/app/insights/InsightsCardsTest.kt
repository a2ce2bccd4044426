package app.insights

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.coroutine2.AppLocalDataSource
import app.cycle.model.ChangeType
import app.cycle.model.Menstruation
import app.cycle4.CycleRepository
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import cyvinia.menstruationtracker.fertilityapp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tech.torravel.mia.BackendAppTest
import tech.torravel.mia.webViews
import tech.torravel.mia.presentation.MainActivity

/** The insights tab's cards, the app started from the manifest over the backend stand-in's library. */
@RunWith(RobolectricTestRunner::class)
class InsightsCardsTest : BackendAppTest() {
    private fun awaitText(text: String) =
        compose.waitUntil(60_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun awaitArticlePage(activity: MainActivity) {
        val deadline = System.currentTimeMillis() + 60_000
        while (activity.window.decorView.webViews().none { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("Your cycle") == true }) {
            assertTrue("the article's page is loaded", System.currentTimeMillis() < deadline)
            compose.waitForIdle()
            Thread.sleep(50)
        }
    }

    /** A card of the tab's list, scrolled to. */
    private fun clickCard(text: String) {
        compose.waitForIdle()
        compose.waitUntil(60_000) { compose.onAllNodes(hasScrollAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))
        compose.onNodeWithText(text).performClick()
    }

    @Test
    fun todaysTipAndTheCardsOpenTheirContentAPaidArticleThePaywallAndSavedTheSavedContent() {
        val activity = startSignedUp()
        // a period from yesterday: today is its second day, whose tip (of the cycle goal's tips file) links the cycle article
        val koin = GlobalContext.get()
        runBlocking { koin.get<AppLocalDataSource>().insertMenstruationDays((0L..4L).map { Menstruation(LocalDate.now().minusDays(1).plusDays(it), ChangeType.ADDED, false) }) }
        compose.waitUntil(60_000) { koin.get<CycleRepository>().findDayByDate(LocalDate.now()) != null }
        compose.onNodeWithText(activity.getString(R.string.nav_insights)).performClick()
        val tip = "Rest when you need it and keep drinking water during your period."
        awaitText(tip)
        compose.onNodeWithText(tip).performClick()
        awaitArticlePage(activity)

        // back on the tab, an article that is not paid opens the article screen, which loads the article's page
        activity.onBackPressedDispatcher.onBackPressed()
        clickCard("How long is a normal cycle")
        awaitArticlePage(activity)

        // a highlight card opens the highlights screen over its section's two highlights
        activity.onBackPressedDispatcher.onBackPressed()
        clickCard("Cramps today?")
        awaitText("Highlights (2)")

        // a paid article opens the paywall for a user without a subscription (billing answers unpaid)
        activity.onBackPressedDispatcher.onBackPressed()
        clickCard("Easing period cramps")
        awaitText(activity.getString(R.string.payment_period_monthly))

        // the saved content's button opens the saved content, where nothing is saved yet
        activity.onBackPressedDispatcher.onBackPressed()
        clickCard(activity.getString(R.string.saved_content_title))
        awaitText(activity.getString(R.string.no_saved_content_message))
    }
}
