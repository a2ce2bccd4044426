package app.insights

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import cyvinia.menstruationtracker.fertilityapp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tech.torravel.mia.BackendAppTest

/** The insights tab's cards, the app started from the manifest over the backend stand-in's library. */
@RunWith(RobolectricTestRunner::class)
class InsightsCardsTest : BackendAppTest() {
    private fun View.webViews(): List<WebView> =
        if (this is WebView) listOf(this) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).webViews() } }.orEmpty()

    private fun awaitText(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aFreeArticleCardOpensTheArticleAndAPaidOneThePaywall() {
        val activity = startSignedUp()
        compose.onNodeWithText(activity.getString(R.string.nav_insights)).performClick()

        // an article that is not paid opens the article screen, which loads the article's page
        awaitText("How long is a normal cycle")
        compose.onNodeWithText("How long is a normal cycle").performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.window.decorView.webViews().none { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("Your cycle") == true }) {
            assertTrue("the article's page is loaded", System.currentTimeMillis() < deadline)
            compose.waitForIdle()
            Thread.sleep(50)
        }

        // back on the tab, a paid article opens the paywall for a user without a subscription (billing answers unpaid)
        activity.onBackPressedDispatcher.onBackPressed()
        awaitText("Easing period cramps")
        compose.onNodeWithText("Easing period cramps").performClick()
        awaitText(activity.getString(R.string.payment_choose_plan))
    }
}
