package app.collection.ui

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import cyvinia.menstruationtracker.fertilityapp.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.torravel.mia.BackendAppTest

/** The library's collection and article screens over the backend stand-in: saving, the saved content, the expert. */
@RunWith(RobolectricTestRunner::class)
class CollectionScreenTest : BackendAppTest() {
    private fun awaitText(text: String, present: Boolean = true) = compose.waitUntil(60_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() == present
    }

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

        // the collection names its reviewer: the badge opens the expert's profile
        compose.onNodeWithText("Dr. Ada Example", substring = true).performClick()
        awaitText("Twenty years of practice.")
        activity.onBackPressedDispatcher.onBackPressed()

        // an article of the collection is saved from the article's top bar
        awaitText("Your cycle")
        compose.onNodeWithText("Your cycle").performClick()
        compose.waitUntil(60_000) { compose.onAllNodes(hasText("Where to start")).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithContentDescription(save).performClick()
        compose.waitForIdle()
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
        compose.waitForIdle()
        activity.onBackPressedDispatcher.onBackPressed()
        awaitText("Cycle basics", present = false)
        awaitText("How long is a normal cycle")
    }
}
