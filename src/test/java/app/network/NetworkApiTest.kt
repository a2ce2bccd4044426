/*
 * Exercises NetworkApi and the app's client builders against a BackendServer over https, checking
 * that requests carry the expected headers and that responses decode into the app's models. Most
 * tests sign up a fresh account and store its token pair in AppPreferences, which the shared
 * HeadersInterceptor reads when later calls go out. The two clients built on TokenAuthenticator
 * share a proxy DbDataSource whose only effect is to note a clearAllTables call, so the refresh
 * and sign-out paths can be checked without a real database. Other tests pass fetched data through
 * an in-memory Room database, the onboarding flow source and the streaming AI chat client.
 */
package app.network

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthInterceptor
import app.auth.HeadersInterceptor
import app.auth.TokenAuthenticator
import app.bootstrap.Environment
import app.auth.UnauthorizedTracker
import app.auth.model.EmailSignUpData
import app.config.AppPreferences
import app.coroutine2.DbDataSource
import app.di3.aiChatClientCoroutine
import app.di3.mainApiSetupCoroutine
import app.di3.pipelineEngine
import app.model2.AccountStatus
import backend.BackendServer
import chat2.ChatCompletionMessageModel
import chat2.ChatRole
import chat2.FinishReason
import kotlinx.coroutines.flow.toList
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpStatusCode
import java.io.File
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import network.model.HealthLogsApiModel
import network.model.ContentChanges
import network.model.ContentSavingLogApiModel
import app.content2.ContentItem
import app.content2.ContentRequestParams
import app.content2.LikedCourse
import app.cycle.model.CycleDayType
import app.model2.PregnancyGoal
import androidx.room.Room
import app.coroutine2.AppLocalDataSource
import app.data.model.CollectionContentCrossRef
import app.cycle4.PreviewRepository
import app.data.model.HighlightInfo
import highlight.HighlightPreview
import highlight.HighlightType
import highlight.PhaseHighlightsRequestParams
import highlight.TextPosition
import highlight.SymptomHighlightsRequestParams
import tech.torravel.mia.data.database.AppDatabase
import app.onboarding7.OnboardingScreen
import network.model.ListChanges
import network.model.MenstruationSyncApiModel
import network.model.SymptomLogApiModel
import network.model.SymptomLogsSetApiModel
import nordevex.CycleDataSource
import okhttp3.Interceptor
import app.chat.model.ConversationTopic
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * JUnit builds a new instance for each test, so every field below, the server included, is created
 * afresh for it, and stop() shuts that server down afterwards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class NetworkApiTest {
    // The app's clients always speak https: the backend serves it with its own key store, which
    // this JVM trusts; the backend.url setting points the environment at it.
    private val server = BackendServer(keyStore = File("stubs/backend/backend.keystore")).start().also {
        // Set inside also, right after start, because field initializers run top to bottom: the
        // properties are in place before any client below is built, and the base URL exists only
        // once the server is running.
        System.setProperty("javax.net.ssl.trustStore", "stubs/backend/backend.keystore")
        System.setProperty("javax.net.ssl.trustStorePassword", "backend")
        System.setProperty("backend.url", it.baseUrl)
    }
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * ignoreUnknownKeys lets responses with fields the models lack still decode; the same instance
     * is shared by prefs and every client.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }
    private val prefs = AppPreferences(context, json)
    private val tracker = UnauthorizedTracker()
    /**
     * The CycleDataSource passed here does nothing on refresh.
     */
    private val headers = HeadersInterceptor(context, prefs, object : CycleDataSource { override fun refresh() = Unit })
    /**
     * The builder is a suspend function, hence runBlocking in a field initializer; the
     * pass-through interceptor forwards each request unchanged.
     */
    private val mainClient = runBlocking {
        mainApiSetupCoroutine(json, headers, Interceptor { it.proceed(it.request()) }, prefs, tracker)
    }
    private val api = NetworkApi(mainClient, json)
    /**
     * Overwritten on every call to the proxy below, which answers each call with Unit: it ends
     * true only when the most recent DbDataSource call was clearAllTables.
     */
    private var tablesCleared = false
    // Only the sign-out path reaches the database here.
    private val database = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DbDataSource::class.java)) { _, method, _ ->
        tablesCleared = method.name == "clearAllTables"
        kotlin.Unit
    } as DbDataSource

    // The authenticated client: on a 401 the authenticator gets new tokens and repeats the request.
    private val authenticatedApi =
        NetworkApi(pipelineEngine(json, headers, TokenAuthenticator(context, prefs, database, mainClient), baseUrl = Environment.LOCAL.baseUrl), json)

    @After
    fun stop() {
        server.stop()
        // Cleared so a later test class in the same JVM does not inherit this run's URL or trust
        // store.
        listOf("backend.url", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword").forEach(System::clearProperty)
    }

    @Test
    fun signUpThenSignedInCallsCarryTheStoredToken() = runBlocking {
        val signUp = api.signUpWithEmail(EmailSignUpData("ann@example.org", "secret1"))
        // A fresh e-mail sign-up reports EmailRegistered; the token pair is stored next so that
        // the calls below go out signed in.
        assertEquals(AccountStatus.EmailRegistered, signUp.user.registrationStatus)
        prefs.putString(signUp.accessToken, signUp.refreshToken)

        // the header interceptor adds the key and the stored access token
        assertEquals(signUp.user.userId, api.getUser().userId)
        assertEquals("article-cycle", api.getArticle("article-cycle").id)
        assertEquals("expert-1", api.getMedicalExpert("expert-1").id)
        // The second argument is a map of request fields; the chat comes back with the SYMPTOM
        // topic and its messages tied to chat id 1.
        val chat = api.getChat(1, mapOf("symptoms" to listOf(3), "is_underage" to false))
        assertEquals(ConversationTopic.SYMPTOM, chat.type)
        assertEquals(1, chat.messages.first().chatId)
    }

    @Test
    fun contentListsCoursesAndSavedItemsComeAsTheAppsModels() = runBlocking {
        val signUp = api.signUpWithEmail(EmailSignUpData("hal@example.org", "secret"))
        prefs.putString(signUp.accessToken, signUp.refreshToken)

        val sections = api.getContentLibrary(ContentRequestParams(false, PregnancyGoal.TrackCycle, CycleDayType.Luteal, null, LocalDateTime.now()))
        // Three sections come back indexed 0 to 2, and the second one starts with a course, cast
        // to LikedCourse.
        assertEquals(listOf(0, 1, 2), sections.map { it.index })
        // previews become the items of their type, colours read as ints
        val course = sections[1].content.first() as LikedCourse
        assertEquals(listOf("lesson-1", "lesson-2"), course.lessonsIds)
        assertEquals("expert-1", course.medicalExpertPreview?.id)
        assertEquals(listOf("course-period"), api.getContentCourses(PregnancyGoal.TrackCycle, false).map { it.id })
        assertEquals(listOf("article-cycle", "article-cramps"), api.getContentCollection("collection-basics").content.map { it.id })
        val details = api.getCourse("course-period")
        assertEquals(listOf("lesson-1", "lesson-2"), details.lessons.map { it.id })
        assertEquals(java.time.LocalDate.of(2024, 2, 1), details.reviews.single().date)

        // what the saved-content sync posts comes back as liked previews
        api.client.post("content/save") {
            // Posted through the raw client with the body the saved-content sync would send: one
            // added item and no removals.
            setBody(ContentChanges(listOf(ContentSavingLogApiModel("article-cycle", "article", "2024-05-01T10:00:00")), emptyList()))
        }
        // Arguments as passed: no starting point, 30 per page, page 1. The single saved item fits
        // in one page, and its timestamp string comes back parsed into the same LocalDateTime.
        val saved = api.getSavedContent(null, 30, 1)
        assertEquals(1, saved.totalPages)
        assertEquals(LocalDateTime.of(2024, 5, 1, 10, 0), (saved.added.single() as ContentItem).likedAt)
    }

    @Test
    fun fetchedHighlightsAndCollectionsAreStoredAndReadBack() = runBlocking {
        val signUp = api.signUpWithEmail(EmailSignUpData("ida@example.org", "secret"))
        prefs.putString(signUp.accessToken, signUp.refreshToken)
        // Room refuses queries on the main thread unless allowed, and runBlocking keeps these
        // calls on the test's thread.
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val local = AppLocalDataSource(db, json)

        // the phase's highlights, and those sharing a logged symptom
        val byPhase = api.getHighlightsByPhase(PhaseHighlightsRequestParams(CycleDayType.Menstruation, 2, PregnancyGoal.TrackCycle, false, false, null))
        assertEquals(listOf("highlight-cramps"), byPhase.map { it.id })
        assertEquals(true, byPhase.single().hasVideoStory)
        assertEquals(listOf("highlight-cramps"), api.getSymptomHighlights(SymptomHighlightsRequestParams(PregnancyGoal.TrackCycle, null, setOf(54), false)).map { it.id })

        // getHighlight returns a pair: the preview, saved as a course, and its info, which may be
        // null; the !! fails the test if none came back.
        val (highlight, info) = api.getHighlight("highlight-cramps")
        local.saveCourses(listOf(highlight))
        local.saveHighlightInfo(info!!)
        assertEquals(highlight, local.getContentPreview("highlight-cramps"))
        // the previews of given ids, in their order, null where none is stored
        assertEquals(listOf(null, highlight), local.getPreviews2(listOf("missing", "highlight-cramps")).first())
        // The stored info keeps both of the highlight's stories.
        assertEquals(2, local.getHighlight("highlight-cramps")!!.stories.size)
        // a highlight watched to its end shows watched on its card, whatever its content reference
        local.saveHighlightInfo(HighlightInfo(info.id, info.title, null, 0, null, 0, info.stories, info.type, false, null, true, null, null, null, null, null, null, false, info.variant, null, null, null, null, null))
        // Every boolean on this card is false, so a watched card returned by markShown can only
        // come from the stored info just saved.
        val card = HighlightPreview(info.id, info.title, null, 0, null, 0, HighlightType.Symptom, false, false, null, null, false, TextPosition.Top)
        assertTrue(PreviewRepository(local, prefs, api).markShown(listOf(card)).single().watched)

        val collection = api.getContentCollection("collection-basics")
        // Each content item is linked to the collection by a cross-reference row; reading the
        // collection back returns its items in the same order, as the list equality requires.
        local.saveFullCollection(collection, collection.content.map { CollectionContentCrossRef(collection.id, it.id) })
        assertEquals(collection.content, local.getContentCollection("collection-basics")!!.content)
        db.close()
    }

    @Test
    fun onboardingFlowComesWithItsScreensForTheClientVersion() = runBlocking {
        // The testania client is built from its own Koin application and a scope named flow, so no
        // global Koin start is needed.
        val testania = app.di3.testaniaClientCoroutine(koinApplication { androidContext(context) }.koin.createScope("flow", named("flow")), prefs, json)

        // The client version passed in decides which screens the flow keeps; with this one the
        // flow opens on BirthYear and its last screen carries a skip position of top.
        val flow = FlowRemoteSource(testania).fetchFlow("1.0.0")
        assertEquals(OnboardingScreen.BirthYear, flow.data.first().screen)
        // a screen for later clients is left out
        assertTrue(flow.data.none { it.screen == OnboardingScreen.CycleRegularity })
        assertEquals("top", flow.data.last().screenConfig?.skipPosition)
    }

    @Test
    fun everyRequestCarriesTheKeyDeviceAndStoredToken() = runBlocking {
        val signUp = api.signUpWithEmail(EmailSignUpData("eve@example.org", "secret"))
        prefs.putString(signUp.accessToken, signUp.refreshToken)
        // Both are written by the network interceptor below on each call and read after getUser
        // returns.
        var sent: okhttp3.Request? = null
        var received = ""
        val recorded = NetworkApi(
            pipelineEngine(json, headers, networkInterceptor = Interceptor { sent = it.request(); it.proceed(it.request()).also { r -> received = r.peekBody(1L shl 20).string() } }, baseUrl = Environment.LOCAL.baseUrl),
            json,
        )

        recorded.getUser()
        val request = sent!!
        assertEquals(server.apiKey, request.header("x-api-key"))
        assertEquals("Bearer ${signUp.accessToken}", request.header("Authorization"))
        // The uuid header is the id that AppPreferences creates once and returns on later calls.
        assertEquals(prefs.getOrCreateId(), request.header("uuid"))
        assertEquals("android", request.header("platform"))
        assertEquals("1.26.0", request.header("client-version"))
        // the user travels under the serializer's snake_case keys
        assertTrue(received, "\"registration_status\"" in received)
    }

    @Test
    fun loggedDaysSyncedUpComeBackAsChangesSinceAnEarlierTime() = runBlocking {
        val signUp = api.signUpWithEmail(EmailSignUpData("dee@example.org", "secret"))
        prefs.putString(signUp.accessToken, signUp.refreshToken)
        // One minute back, so the logs posted next fall after it; the query one minute ahead at
        // the end finds nothing.
        val before = LocalDateTime.now().minusMinutes(1)
        // the body the health-logs sync posts
        api.client.post("health-logs") {
            setBody(
                HealthLogsApiModel(
                    SymptomLogsSetApiModel(listOf(SymptomLogApiModel("2024-05-02", 7)), emptyList()),
                    MenstruationSyncApiModel(listOf("2024-05-01", "2024-05-02"), emptyList()),
                    ListChanges(emptyList(), emptyList()),
                ),
            )
        }

        // Only changes made after the given time come back: both period days as added, and the
        // single symptom log with id 7.
        val changes = api.getHealthLogs(before)
        assertEquals(listOf("2024-05-01", "2024-05-02"), changes.menstruation.added)
        assertEquals(7, changes.symptoms.added.single().symptomId)
        assertTrue(api.getHealthLogs(LocalDateTime.now().plusMinutes(1)).menstruation.added.isEmpty())
    }

    @Test
    fun wrongPasswordIsRefusedAndUnauthorizedIsLatched() = runBlocking {
        api.signUpWithEmail(EmailSignUpData("bob@example.org", "right"))
        // runCatching keeps the sign-in failure as a value so its type can be checked; the empty
        // strings and the null fill the request's other fields.
        val refused = runCatching {
            api.signInWithEmail(app.auth.model.EmailAuthRequestParams("bob@example.org", "wrong", "", "", "", null), false)
        }.exceptionOrNull()
        assertTrue(refused is app.auth.errors.InvalidCredentialsException)

        // no token stored: the signed-in call gets 401, which the tracker keeps
        runCatching { api.getUser() }
        // The tracker's flag stays true after the failed call, even though runCatching above
        // swallows the error itself.
        assertTrue(tracker.unauthorized.value)
    }

    @Test
    fun aRefusedTokenIsRefreshedOnceAndTheRequestRepeated() = runBlocking {
        val signUp = api.signUpWithEmail(EmailSignUpData("cid@example.org", "secret"))
        // A valid refresh token paired with an access token that the server refuses, so getUser
        // first gets a 401.
        prefs.putString("forged.token.value", signUp.refreshToken)

        // Succeeds only because the authenticator refreshed the pair and repeated the request with
        // the new access token.
        assertEquals(signUp.user.userId, authenticatedApi.getUser().userId)
        val (access, refresh) = prefs.getStringPair()!!
        assertNotEquals("forged.token.value", access)
        // The refresh token is replaced too, so each refresh yields a whole new pair.
        assertNotEquals(signUp.refreshToken, refresh)
    }

    @Test
    fun anUnknownRefreshTokenSignsOut() = runBlocking {
        // Neither token is known to the server, so the refresh after the first 401 fails as well.
        prefs.putString("forged.token.value", "unknown-refresh-token")

        assertTrue(runCatching { authenticatedApi.getUser() }.isFailure)
        // A failed refresh clears the stored pair and, through the database proxy, ends with a
        // clearAllTables call.
        assertNull(prefs.getStringPair())
        assertTrue(tablesCleared)
    }

    // The AI chat client, as the app builds it: its auth interceptor renews tokens whose stored
    // validity has run out before the request goes out, and records what fails without stopping it.
    private val aiChat = runBlocking {
        // Built with both the token authenticator and the auth interceptor, each reading the same
        // prefs, so renewed tokens are visible to the assertions that follow.
        aiChatClientCoroutine(
            koinApplication { androidContext(context) }.koin.createScope("ai-chat", named("ai-chat")), prefs,
            TokenAuthenticator(context, prefs, database, mainClient), AuthInterceptor(context, prefs, database, mainClient, json),
        )
    }

    /**
     * Posts a minimal one-message chat body and returns only the status code.
     */
    private suspend fun askAiChat() = aiChat.post("ai/chat/completions") {
        setBody(buildJsonObject { put("messages", buildJsonArray { add(buildJsonObject { put("role", "user"); put("content", "cycle") }) }) })
    }.status

    @Test
    fun aiChatRenewsAnExpiredTokenFirstAndRecordsAnUnreadableOne() = runBlocking {
        val signUp = api.signUpWithEmail(EmailSignUpData("fay@example.org", "secret"))
        prefs.putString(signUp.accessToken, signUp.refreshToken)
        // The validity is set one minute in the past, so the auth interceptor must renew the
        // tokens before sending.
        prefs.putAccessTokenValidityPeriod(LocalDateTime.now().minusMinutes(1))

        assertEquals(HttpStatusCode.OK, askAiChat())
        // The pair differs from the sign-up pair, so a renewal happened before the request was
        // answered.
        assertNotEquals(signUp.accessToken to signUp.refreshToken, prefs.getStringPair())
        // The renewed validity lies more than 59 minutes ahead of now.
        assertTrue(prefs.getDataStoreFlow().first()!! > LocalDateTime.now().plusMinutes(59))

        // a token with no payload part: the failure is recorded and the request still goes out
        val refreshToken = prefs.getStringPair()!!.second
        // After clearing, the only tokens stored are the access token unreadable and the renewed
        // refresh token.
        prefs.clear()
        prefs.putString("unreadable", refreshToken)
        // Counted first, so only exceptions recorded during the next request can satisfy the check
        // below.
        val recorded = FirebaseCrashlytics.getInstance().recordedExceptions.size
        assertEquals(HttpStatusCode.OK, askAiChat())
        assertTrue(FirebaseCrashlytics.getInstance().recordedExceptions.drop(recorded).any { it is IndexOutOfBoundsException })
    }

    @Test
    fun aiChatAnswerStreamsInChunksUntilItsStop() = runBlocking {
        val signUp = api.signUpWithEmail(EmailSignUpData("gil@example.org", "secret"))
        prefs.putString(signUp.accessToken, signUp.refreshToken)

        // streamChat returns a flow; toList collects every chunk until the stream ends.
        val chunks = FlowApiConfig(aiChat, json).streamChat(listOf(ChatCompletionMessageModel("Why is my cycle late?", ChatRole.USER))).toList()

        // More than two chunks means the answer arrived in pieces, and the last chunk carries the
        // stop reason.
        assertTrue(chunks.size > 2)
        assertEquals(FinishReason.Stop, chunks.last().choices.single().finishReason)
        // the pieces join into one answer, each word in the order the server wrote it
        val answer = chunks.joinToString("") { it.choices.single().delta.content.orEmpty() }
        // Holds when every chunk but the last carries one word and the last carries none: for
        // example, 4 chunks whose pieces join to three space-separated words give 4 - 1 = 3.
        assertEquals(chunks.size - 1, answer.split(" ").size)
    }
}
