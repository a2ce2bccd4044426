/*
 * Runs the chat repository against the backend. Each test first signs up a fresh account and
 * stores its tokens. One test refreshes the chat suggestions for a menstruation day with chosen
 * logged symptoms and reads the stored chats back. The other checks the welcome chat, which the
 * repository builds without the server.
 */
package app.cycle4

import android.app.Application
import app.auth.model.EmailSignUpData
import app.chat.model.ChatsRequestParams
import app.cycle.model.CycleDayType
import app.model2.PregnancyGoal
import app.network.FlowApiConfig
import app.resources.ResourcesDataSource
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatRepositoryTest : BackendRepositoryTest() {

    private val repository = ChatRepository(api, FlowApiConfig(api.client, json), localSource, prefs, ResourcesDataSource(context))

    /**
     * Only the logged symptom set varies; the rest of the request is a fixed menstruation day with
     * the cycle-tracking goal and no optional values.
     */
    private fun params(loggedSymptoms: Set<Int>) =
        ChatsRequestParams(CycleDayType.Menstruation, 2, PregnancyGoal.TrackCycle, null, false, loggedSymptoms, LocalDateTime.now(), null)

    @Before
    fun signIn() = runBlocking {
        val signUp = api.signUpWithEmail(EmailSignUpData("kim@example.org", "secret"))
        prefs.putString(signUp.accessToken, signUp.refreshToken)
    }

    @Test
    fun theChatListFollowsTheServerAndDropsChatsItNoLongerGives() = runBlocking {
        // the symptom's chat comes only while the symptom is logged
        repository.refreshSuggestions(params(setOf(54)), emptyMap())
        assertEquals(listOf(1), localSource.observeChats().first().map { it.id })

        // The second refresh, with symptom 54 no longer logged, must remove chat 1 instead of
        // keeping the earlier result.
        repository.refreshSuggestions(params(emptySet()), emptyMap())
        assertTrue(localSource.observeChats().first().isEmpty())
    }

    @Test
    fun theWelcomeChatIsLocalAndCannotBeFetched() = runBlocking {
        val welcome = repository.getWelcomeMessage()

        assertEquals(-100, welcome.id)
        assertTrue(welcome.messages.single().content.text!!.isNotBlank())
        // Id -100 is the locally built welcome chat, so asking the server for it is expected to
        // fail.
        assertTrue(runCatching { repository.getChat(-100, emptyMap()) }.isFailure)
    }
}
