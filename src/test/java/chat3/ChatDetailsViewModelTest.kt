package chat3

import android.app.Application
import android.os.Looper
import app.chat.messages.ChatMessage
import app.chat.messages.ErrorMessage
import app.chat.messages.TextMessage
import appmodules.BackendModulesTest
import java.time.Duration
import kotlinx.coroutines.runBlocking
import app.coroutine2.DbDataSource
import org.junit.Assert.assertEquals
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class ChatDetailsViewModelTest : BackendModulesTest() {
    private fun ChatDetailsViewModel.awaitState(what: String, found: (ViewState) -> Boolean): ViewState {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            // the messages play after a typing pause on the main looper's clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val state = uiStateFlow.value
            if (found(state)) return state
            Thread.sleep(5)
        }
        error("no $what after 20 s: ${uiStateFlow.value.messages}")
    }

    private fun ChatDetailsViewModel.awaitMessage(what: String, found: (ChatMessage?) -> Boolean) =
        awaitState(what) { it.messages.any(found) }

    // The backend's new user has not agreed to the AI chat: the chat waits for the disclaimer; agreeing opens it.
    private fun openAgreed(chatId: Int): ChatDetailsViewModel {
        val viewModel = koin.get<ChatDetailsViewModel> { parametersOf(chatId, "chats_tab") }
        assertEquals(null, viewModel.awaitState("the disclaimer") { it.aiConsentGranted == false }.chat)
        ChatActionLambda(viewModel, 1)()
        return viewModel
    }

    private fun ChatDetailsViewModel.awaitText(text: String) = awaitMessage("message \"$text\"") { (it as? TextMessage)?.message == text }

    // After the disclaimer, the chat plays up to its question and waits for an answer; an answer plays the rest.
    @Test
    fun aChatOpensAtItsQuestionAndAnAnswerPlaysItOn() {
        signUpAnonymously()
        val viewModel = openAgreed(1)
        val asked = viewModel.awaitText("Do you have cramps today?")
        assertEquals("Cramps", asked.chat!!.title)
        assertEquals(true, asked.aiConsentGranted)
        assertEquals(listOf("Yes", "No", "Show me tips", "Log them in my calendar"), asked.userInput!!.input.metadata!!.options.map { it.text })

        // the opened chat is logged as viewed, which marks it read in the chats tab
        assertEquals(true, runBlocking { koin.get<DbDataSource>().getUnsyncedContentViewLogs() }.any { it.contentId == "Chat:1" })

        // the chosen answer is shown as the user's message, and the chat plays on
        ChatEventHandler(viewModel, 1)(listOf("Yes"))
        assertEquals(true, viewModel.awaitText("Yes").messages.any { it?.isFromUser == true })
        assertEquals(null, viewModel.awaitText("Warmth on the belly often helps.").userInput)
    }

    // A chat that the server does not know ends in the error message.
    @Test
    fun anUnknownChatShowsTheErrorMessage() {
        signUpAnonymously()
        val viewModel = openAgreed(999)
        val state = viewModel.awaitMessage("error message") { it is ErrorMessage }
        assertEquals(null, state.chat)
    }

    // An answer whose option links to a screen leaves the chat for it: its article here.
    @Test
    fun anAnswerWithALinkOpensItsScreen() {
        signUpAnonymously()
        val viewModel = openAgreed(1)
        viewModel.awaitText("Do you have cramps today?")
        val routes = mutableListOf<ChatAction>()
        viewModel.viewModelScope.launch { viewModel.debouncedActions.collect { routes += it } }
        ChatEventHandler(viewModel, 2)(listOf("No"))
        viewModel.awaitState("the article's route") { routes.isNotEmpty() }
        assertEquals(listOf(OpenArticle("article-cramps")), routes)
    }
}
