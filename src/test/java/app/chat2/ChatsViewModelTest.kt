package app.chat2

import android.app.Application
import android.os.Looper
import app.chat.model.ChatItem
import app.coroutine2.DbDataSource
import app.cycle.model.ChangeType
import app.cycle.model.ContentType
import app.cycles.AppForegroundStatusObserver
import app.user.ContentViewedParams
import app.user.LogContentViewedUseCase
import appmodules.BackendModulesTest
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import quiz.SymptomLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class ChatsViewModelTest : BackendModulesTest() {
    /**
     * Returns the state once it is a ContentState that satisfies done; a state of any other type
     * keeps the loop running. On timeout, check throws with the last state seen in its message.
     */
    private fun ChatsViewModel.awaitChats(what: String, done: (ContentState) -> Boolean): ContentState {
        val deadline = System.currentTimeMillis() + 60_000
        while ((chatsStateView.value as? ContentState)?.let(done) != true) {
            check(System.currentTimeMillis() < deadline) { "$what: not after 60 s, state ${chatsStateView.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return chatsStateView.value as ContentState
    }

    // Today's cramps (symptom 54) bring the backend's cramps chat into the chats tab, after the on-device
    // "ask me anything" chat; both are unread until a chat's view is logged ("Chat:<id>").
    @Test
    fun theChatsOfTodaysSymptomsComeFromTheBackendAndTurnReadOnceViewed() {
        signUpAnonymously()
        val now = LocalDateTime.now()
        runBlocking { koin.get<DbDataSource>().saveSymptomLogs(listOf(SymptomLog(54, LocalDate.now(), ChangeType.ADDED, false, now, now))) }
        koin.get<AppForegroundStatusObserver>().isForeground.value = true
        val viewModel = koin.get<ChatsViewModel>()

        val state = viewModel.awaitChats("the chats") { it.content.size == 2 }
        // Id -100 is the on-device chat and 1 is the backend's cramps chat, in that order.
        assertEquals(listOf(-100, 1), state.content.map { (it as ChatItem).message.id })
        assertEquals("Cramps", (state.content[1] as ChatItem).message.title)
        assertEquals(2, state.unreadContentCount)

        // The content id is "Chat:" followed by the chat id, so this marks chat 1 read and leaves
        // -100 unread.
        runBlocking { koin.get<LogContentViewedUseCase>()(ContentViewedParams("Chat:1", ContentType.Chat)) }
        assertEquals(listOf(false, true), viewModel.awaitChats("read") { it.unreadContentCount == 1 }.content.map { (it as ChatItem).isRead })
    }
}
