package chat3

import android.app.Application
import android.os.Looper
import app.chat.messages.ChatMessage
import app.chat.messages.ErrorMessage
import app.chat.messages.TextMessage
import appmodules.BackendModulesTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class ChatDetailsViewModelTest : BackendModulesTest() {
    private fun ChatDetailsViewModel.awaitMessage(what: String, found: (ChatMessage?) -> Boolean): ViewState {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            // the messages play after a typing pause on the main looper's clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val state = uiStateFlow.value
            if (state.messages.any(found)) return state
            Thread.sleep(5)
        }
        error("no $what after 20 s: ${uiStateFlow.value.messages}")
    }

    private fun ChatDetailsViewModel.awaitText(text: String) = awaitMessage("message \"$text\"") { (it as? TextMessage)?.message == text }

    // The chat plays up to its question and waits for an answer; an answer plays the rest.
    @Test
    fun aChatOpensAtItsQuestionAndAnAnswerPlaysItOn() {
        signUpAnonymously()
        val viewModel = koin.get<ChatDetailsViewModel> { parametersOf(1, "chats_tab") }
        val asked = viewModel.awaitText("Do you have cramps today?")
        assertEquals("Cramps", asked.chat!!.title)
        assertEquals(listOf("Yes", "No"), asked.userInput!!.input.metadata!!.options.map { it.text })

        viewModel.trackInputClick(listOf("Yes"))
        viewModel.refreshChat()
        assertEquals(null, viewModel.awaitText("Warmth on the belly often helps.").userInput)
    }

    // A chat that the server does not know ends in the error message.
    @Test
    fun anUnknownChatShowsTheErrorMessage() {
        signUpAnonymously()
        val viewModel = koin.get<ChatDetailsViewModel> { parametersOf(999, "chats_tab") }
        val state = viewModel.awaitMessage("error message") { it is ErrorMessage }
        assertEquals(null, state.chat)
    }
}
