package app.collection.ui

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import cyvinia.menstruationtracker.fertilityapp.R
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle.model.ChangeType
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import tech.torravel.mia.BackendAppTest

/** The library's collection and article screens over the backend stand-in: saving, the saved content, the expert. */
@RunWith(RobolectricTestRunner::class)
class CollectionScreenTest : BackendAppTest() {
    private fun awaitText(text: String, present: Boolean = true) = compose.waitUntil(60_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() == present
    }

    /** Waits until the database holds [count] saved items: a save runs off the main thread, then on it. */
    private fun awaitSaved(count: Int) = compose.waitUntil(60_000) {
        ShadowLooper.idleMainLooper()
        val database = (GlobalContext.get().get<DbDataSource>() as AppLocalDataSource).database.openHelper.readableDatabase
        database.query("SELECT COUNT(*) FROM saved_content WHERE status = ?", arrayOf(ChangeType.ADDED.key)).use { it.moveToFirst(); it.getInt(0) } == count
    }

    private fun View.holdsWebView(): Boolean = this is WebView || (this is ViewGroup && (0 until childCount).any { getChildAt(it).holdsWebView() })

    /** A card of the insights tab's list, scrolled to and opened. */
    private fun clickCard(text: String) {
        compose.waitUntil(60_000) { compose.onAllNodes(hasScrollAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(text)).let { compose.onNodeWithText(text).performClick() }
    }

    @Test
    fun aCollectionAndAnArticleAreSavedAndUnsavedFromTheirScreensAndTheCollectionOpensItsExpert() {
        val activity = startSignedUp()
        val save = activity.getString(R.string.toolbar_action_save)
        compose.onNodeWithText(activity.getString(R.string.nav_insights)).performClick()
        clickCard("Cycle basics")
        awaitText("Where to start")
        compose.onNodeWithContentDescription(save).performClick()
        awaitSaved(1)

        // the collection names its reviewer: the badge opens the expert's profile
        compose.onNodeWithText("Dr. Ada Example", substring = true).performClick()
        awaitText("Twenty years of practice.")
        activity.onBackPressedDispatcher.onBackPressed()

        // an article of the collection is saved from the article's top bar
        awaitText("Your cycle")
        compose.onNodeWithText("Your cycle").performClick()
        // the toggle saves a loaded article only: its page shows
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); activity.window.decorView.holdsWebView() }
        compose.onNodeWithContentDescription(save).performClick()
        awaitSaved(2)
        activity.onBackPressedDispatcher.onBackPressed()
        awaitText("Where to start")
        activity.onBackPressedDispatcher.onBackPressed()

        // both are listed in the saved content
        clickCard(activity.getString(R.string.saved_content_title))
        awaitText("How long is a normal cycle")
        awaitText("Cycle basics")
        // the collection's toggle, on its screen again, unsaves it
        compose.onNodeWithText("Cycle basics").performClick()
        awaitText("Where to start")
        compose.onNodeWithContentDescription(save).performClick()
        awaitSaved(1)
        activity.onBackPressedDispatcher.onBackPressed()
        awaitText("Cycle basics", present = false)
        awaitText("How long is a normal cycle")
    }
}
