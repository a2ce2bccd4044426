package app.mainscreen

import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.coroutine2.DbDataSource
import app.cycle.model.ChangeType
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quiz.SymptomLog
import tech.torravel.mia.BackendAppTest
import tech.torravel.mia.webViews

/** The main screen's chats tab, the app started from the manifest over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatsTabTest : BackendAppTest() {
    @Test
    fun aChatOfTheChatsTabOpensItsConversationAndItsCalendarLinkTheCalendarTab() {
        // today's cramps (symptom 54), logged once the Today tab's popup sequence has run (it shows the contraception
        // promotion), bring the backend's cramps chat into the tab
        val activity = startSignedUp()
        val promotion = activity.getString(R.string.dradario_promotion_popup_title)
        compose.waitUntil(60_000) { compose.onAllNodesWithText(promotion).fetchSemanticsNodes().isNotEmpty() }
        val now = LocalDateTime.now()
        runBlocking { GlobalContext.get().get<DbDataSource>().saveSymptomLogs(listOf(SymptomLog(54, LocalDate.now(), ChangeType.ADDED, false, now, now))) }
        compose.onNodeWithText(activity.getString(R.string.nav_chats)).performClick()
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Cramps").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Cramps").performClick()
        // the chat opens on MainActivity's navigator: a new user is first asked to agree to the AI chat
        compose.agreeToTheAiChat()
        // an answer that links to a tab leaves the chat for the main screen on that tab, not for the tab it came from
        compose.awaitText("Log them in my calendar")
        compose.onNodeWithText("Log them in my calendar").performClick()
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.onAllNodes(hasText(activity.getString(R.string.nav_calendar)) and isSelected()).fetchSemanticsNodes().isNotEmpty()
        }
    }
}

/** The chats tab's "ask me anything" chat, which names no article of its own. */
@RunWith(RobolectricTestRunner::class)
class AskMeAnythingChatTest : BackendAppTest() {
    // the top bar's info button (the first right of the title) opens the article about the chat
    @Test
    fun theInfoButtonOpensTheArticleAboutTheChat() {
        val activity = startSignedUp()
        compose.awaitText(activity.getString(R.string.dradario_promotion_popup_title))
        compose.onNodeWithText(activity.getString(R.string.nav_chats)).performClick()
        compose.awaitText(activity.getString(R.string.ask_me_anything_chat_preview_title))
        compose.onNodeWithText(activity.getString(R.string.ask_me_anything_chat_preview_title)).performClick()
        compose.agreeToTheAiChat()
        compose.awaitText("Ask me anything")
        val title = compose.onNodeWithText("Ask me anything").fetchSemanticsNode().boundsInRoot
        val clickable = compose.onAllNodes(hasClickAction())
        clickable[clickable.fetchSemanticsNodes().withIndex()
            .filter { (_, node) -> node.boundsInRoot.top < title.bottom && node.boundsInRoot.left >= title.right }
            .minBy { (_, node) -> node.boundsInRoot.left }.index].performClick()
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            activity.window.decorView.webViews().any { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("<h1>About this chat</h1>") == true }
        }
    }
}

// the messages play after typing pauses on the main looper's clock, which the wait moves on
private fun ComposeTestRule.awaitText(text: String) = waitUntil(60_000) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
}

// a new user is first asked to agree to the AI chat
private fun ComposeTestRule.agreeToTheAiChat() {
    waitUntil(60_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        runCatching { onNodeWithText("Ai chat disclaimer agree").assertIsDisplayed() }.isSuccess
    }
    onNodeWithText("Ai chat disclaimer agree").performClick()
}
