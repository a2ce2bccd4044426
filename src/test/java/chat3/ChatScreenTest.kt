package chat3

import appmodules.BackendModulesTest
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.rememberNavController
import com.ramcosta.composedestinations.utils.toDestinationsNavigator
import org.junit.Rule
import org.junit.Assert.assertEquals
import androidx.work.WorkManager
import org.koin.compose.KoinContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.cycle.CycleSymptomsFlowUseCase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class ChatScreenTest : BackendModulesTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    // The messages play after typing pauses on the main looper's clock, which the wait moves on.
    private fun awaitText(text: String) = compose.waitUntil(60_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    // A new user opens the chat: the disclaimer sheet comes up (the AI chat is not agreed to yet); agreeing opens the chat.
    private fun openAgreed(chatId: Int): ComponentActivity {
        signUpAnonymously()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Compose keeps the first Koin of the JVM unless the content names this test's.
        activity.setContent { KoinContext(koin) { ChatScreen(chatId, "chats_tab", rememberNavController().toDestinationsNavigator()) } }
        val agree = "Ai chat disclaimer agree"
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            runCatching { compose.onNodeWithText(agree).assertIsDisplayed() }.isSuccess
        }
        compose.onNodeWithText(agree).performClick()
        return activity
    }

    // The screen that ChatDetailsRoute shows: the chat's question with its answers; an answer plays the chat on.
    @Test
    fun theChatScreenShowsTheQuestionAndAnAnswerPlaysItOn() {
        openAgreed(1)
        awaitText("Do you have cramps today?")
        awaitText("Yes")
        compose.onNodeWithText("Cramps").assertExists()
        compose.onNodeWithText("Yes").performClick()
        awaitText("Warmth on the belly often helps.")
        // the chosen answer stays on screen as the user's message
        compose.onNodeWithText("Yes").assertExists()
    }

    // The "ask me anything" chat: an empty question is not sent; each typed question is shown and gets the AI chat's streamed reply.
    @Test
    fun questionsTypedInTheAiChatGetReplies() {
        openAgreed(-100)
        for ((question, reply) in listOf(
            "How long will it last?" to "Read: How long is a normal cycle.",
            "Tips for cramps?" to "Read: Easing period cramps.",
        )) {
            compose.waitUntil(60_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty()
            }
            // nothing typed, nothing to send
            compose.onNodeWithContentDescription("Send").assertIsNotEnabled()
            compose.onNode(hasSetTextAction()).performTextInput(question)
            compose.onNodeWithContentDescription("Send").performClick()
            awaitText(question)
            awaitText(reply)
        }
    }

    // A symptom question of a symptom chat: the symptoms picked are sent as the user's answer, logged for today, and the chat plays on;
    // leaving the chat queues the health logs' sync, which sends them.
    @Test
    fun symptomsPickedInTheChatAreSentAndLogged() {
        val activity = openAgreed(2)
        awaitText("Which of these do you feel today?")
        // several may be picked: nothing is sent until Submit
        compose.onNode(hasText("Cramps") and hasClickAction()).performClick()
        compose.onNode(hasText("Headache") and hasClickAction()).performClick()
        compose.onNodeWithText("Submit").performClick()
        awaitText("Thanks, both are noted for today.")
        compose.onNodeWithText("Cramps, Headache").assertExists()
        val logged = runBlocking { koin.get<CycleSymptomsFlowUseCase>().observeSymptoms(LocalDate.now()).first().map { it.id } }
        assert(logged.containsAll(listOf(54, 59))) { "logged today: $logged" }

        val healthLogsSync = { WorkManager.getInstance(context).getWorkInfosForUniqueWork("sync_health_logs_worker").get().size }
        assertEquals(0, healthLogsSync())
        activity.onBackPressedDispatcher.onBackPressed()
        compose.waitUntil(60_000) { healthLogsSync() == 1 }
    }

    // A new "ask me anything" chat offers three of the questions suggested for the user, above the question field.
    @Test
    fun aNewChatShowsThreeSuggestedQuestions() {
        openAgreed(-100)
        val suggested = listOf(
            "How long is a normal cycle?", "What eases period cramps?", "Why do I feel tired before my period?",
            "When am I most fertile?", "Does stress change my cycle?", "Is spotting between periods normal?",
        )
        val shown = { suggested.filter { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() } }
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shown().isNotEmpty()
        }
        assertEquals(3, shown().size)
    }

    // The top bar's buttons right of the chat's title, left to right: info, feedback and restart.
    private fun topBarButtons(title: String): List<SemanticsNodeInteraction> {
        val bar = compose.onNodeWithText(title).fetchSemanticsNode().boundsInRoot
        val clickable = compose.onAllNodes(hasClickAction())
        return clickable.fetchSemanticsNodes().withIndex()
            .filter { (_, node) -> node.boundsInRoot.top < bar.bottom && node.boundsInRoot.left >= bar.right }
            .sortedBy { (_, node) -> node.boundsInRoot.left }
            .map { (i, _) -> clickable[i] }
    }

    // The top bar's restart asks first; once confirmed, the chat plays again from its first question.
    @Test
    fun theTopBarsRestartStartsTheChatOver() {
        openAgreed(1)
        awaitText("Yes")
        compose.onNodeWithText("Yes").performClick()
        awaitText("Warmth on the belly often helps.")
        val buttons = topBarButtons("Cramps")
        assertEquals(3, buttons.size)
        buttons[2].performClick()
        awaitText("Start the chat over?")
        compose.onNodeWithText("Start over").performClick()
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.onAllNodesWithText("Warmth on the belly often helps.").fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodesWithText("Do you have cramps today?").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Start the chat over?").assertDoesNotExist()
    }
}
