package app.chat4

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.cycle.model.AnonymousSignUpData
import app.cycle.model.Cycle
import app.cycle.model.CycleDay
import app.cycle.model.CycleDayType
import app.cycle4.ChatRepository
import app.cycle4.CycleRepository
import app.cycle4.SessionSyncManager
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import appmodules.DataModule
import backend.BackendServer
import chat2.ChatCompletionMessageModel
import chat2.ChatRole
import coremodules.CoreModules
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class ChatUseCasesTest {
    /**
     * The properties are set during the first field's initialiser; initialisers run in declaration
     * order, so the properties are in place before the Koin graph below is started.
     */
    private val server = BackendServer(keyStore = File("stubs/backend/backend.keystore")).start().also {
        System.setProperty("javax.net.ssl.trustStore", "stubs/backend/backend.keystore")
        System.setProperty("javax.net.ssl.trustStorePassword", "backend")
        System.setProperty("backend.url", it.baseUrl)
    }
    private val koin = startKoin {
        androidContext(ApplicationProvider.getApplicationContext())
        modules(CoreModules.module, DataModule.module)
    }.koin.also {
        runBlocking {
            // Stores settings from anonymous sign-up data, including the GetPregnant goal that the
            // parameters test expects as user_goal.
            it.get<SessionSyncManager>().fetchAndSaveSetting(AnonymousSignUpData(
                1994, TemperatureUnit.Metric, WeekStart.Monday, PregnancyGoal.GetPregnant, 31, 6, null, null, null,
                null, null, null, null, "null", "null", null, null, emptyList(), emptyList(), emptyList(), null, null,
                emptyList(), null, null, true, false, null,
            ))
        }
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        // Clearing the properties keeps later tests in the same JVM from seeing this server's URL
        // and trust store.
        listOf("backend.url", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword").forEach(System::clearProperty)
    }

    @Test
    fun aQuestionSentToTheAiChatComesBackAnswered() = runBlocking {
        val chunks = SendChatHistory(koin.get<ChatRepository>())(
            listOf(ChatCompletionMessageModel("How do I ease cramps?", ChatRole.USER)),
        ).toList()
        // The streamed answer is every chunk's choice deltas joined in order, with missing content
        // counting as empty.
        val answer = chunks.flatMap { it.choices }.joinToString("") { it.delta.content.orEmpty() }
        assertEquals("Read: Easing period cramps.", answer)
    }

    // The welcome chat (-100) is built on the device; any other id is the server's chat.
    @Test
    fun theWelcomeChatOpensWithoutTheServerAndOthersFromIt() = runBlocking {
        val openChat = ChatResponseUseCase(koin.get<ChatRepository>())
        val welcome = openChat(ChatParams(-100, emptyMap()))
        assertEquals("Ask me anything", welcome.title)
        assertEquals(-100, welcome.id)
        assertEquals("Cramps", openChat(ChatParams(1, mapOf("phase" to "luteal"))).title)
    }

    // The chat parameters hold today's place in the cycle; values the user lacks (here the name) are left out.
    @Test
    fun theChatParametersDescribeTodayInTheCycle() = runBlocking {
        val today = LocalDate.now()
        val days = (0 until 28).map { i ->
            val phase = when (i) { in 0..4 -> CycleDayType.Menstruation; 13 -> CycleDayType.Ovulation; in 14..27 -> CycleDayType.Luteal; else -> CycleDayType.Infertility }
            // Day i sits at today + (i - 9), so today is index 9, an Infertility day. That gives
            // phase_day 9 - 4 = 5 and days_to_ovulation 13 - 9 = 4, and the expected cycle_day is
            // 10.
            CycleDay(today.plusDays(i - 9L), i, phase, if (i < 5) i + 1 else i - 4, null, null)
        }
        val repository = koin.get<CycleRepository>()
        // the repository's own first calculation (from the stored user) would otherwise land after this cycle
        repository.cycleFlow.first()
        repository.cycleFlow.emit(listOf(Cycle(28, ArrayList(days), false, null)))
        val params = CycleAnalyticsContextUseCase(koin.get(), koin.get(), koin.get()).runWithDispatcher()
        assertEquals(
            mapOf("cycle_day" to 10, "phase_day" to 5, "days_to_ovulation" to 4, "phase" to "pm_infert", "language" to "en", "user_goal" to "get_pregnant"),
            params,
        )
    }
}
