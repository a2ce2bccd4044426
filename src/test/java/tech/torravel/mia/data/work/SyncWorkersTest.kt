package tech.torravel.mia.data.work

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.auth.model.EmailSignUpData
import app.config.PrefsDataSource
import app.content2.ContentItem
import app.content2.ContentRequestParams
import app.coroutine2.toDomainEntry
import app.cycle.model.ContentType
import app.user.ContentViewedParams
import app.user.LogContentViewedUseCase
import app.user.ScheduleUserDataSyncUseCase
import app.chat4.ChatSyncer
import app.chat.model.ChatsRequestParams
import kotlinx.coroutines.flow.first
import app.user.ScheduleCoursesSyncUseCase
import app.cycle4.SessionSyncManager
import app.content2.CoursesListRequestParams
import app.user.SyncDradarioUseCase
import app.pills.PillPlan
import app.pills.PillType
import java.time.LocalTime
import app.serialization2.DateConverters
import java.time.LocalDate
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import app.cycle.model.CycleDayType
import app.data.model.LikeEntity
import app.model2.PregnancyGoal
import java.time.LocalDateTime
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle.model.ChangeType
import app.network.NetworkApi
import appmodules.DataModule
import appmodules.DomainModule
import backend.BackendServer
import coremodules.CoreModules
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import tech.torravel.mia.notifications.AppFirebaseMessagingService
import tech.torravel.mia.startFirebase
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the workers run over the Koin modules alone, without App's start
class SyncWorkersTest {
    private val server = BackendServer(keyStore = File("stubs/backend/backend.keystore")).start().also {
        System.setProperty("javax.net.ssl.trustStore", "stubs/backend/backend.keystore")
        System.setProperty("javax.net.ssl.trustStorePassword", "backend")
        System.setProperty("backend.url", it.baseUrl)
    }
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Started in the global context; it must be stopped after each test, since Koin cannot be
     * started twice while it is running.
     */
    private val koin = startKoin {
        androidContext(context)
        modules(CoreModules.module, DataModule.module, DomainModule.module)
    }.koin

    @After
    fun stop() {
        stopKoin()
        server.stop()
        listOf("backend.url", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword").forEach(System::clearProperty)
    }

    // A user signed up on the stand-in, this device signed in
    private suspend fun signUp(email: String): NetworkApi {
        // Installs a WorkManager with the default configuration as the instance that
        // WorkManager.getInstance returns for this plain Application.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().build()))
        val api = koin.get<NetworkApi>()
        val signUp = api.signUpWithEmail(EmailSignUpData(email, "secret"))
        // The access and refresh tokens are stored together, making this device signed in for the
        // later requests and the workers.
        koin.get<PrefsDataSource>().putString(signUp.accessToken, signUp.refreshToken)
        return api
    }

    /**
     * The name must be the unique name that the enqueue call uses, or awaitUniqueWork finds no
     * work to wait for.
     */
    private fun runWork(name: String, enqueue: (WorkManager) -> Unit): WorkInfo.State {
        enqueue(WorkManager.getInstance(context))
        return awaitUniqueWork(context, name)
    }

    @Test
    fun savedContentWorkerSendsTheLocallySavedItems() = runBlocking {
        val api = signUp("kim@example.org")
        // The cast reaches the json and database that the data source holds.
        val local = koin.get<DbDataSource>() as AppLocalDataSource
        // an article saved on this device, not yet sent
        val article = api.getContentLibrary(ContentRequestParams(false, PregnancyGoal.TrackCycle, CycleDayType.Luteal, null, LocalDateTime.now()))
            .first().content.first().toDomainEntry(local.json)
        val likedAt = LocalDateTime.of(2024, 5, 1, 10, 0)
        // The ADDED change with synced false is the state that marks a like as not yet sent.
        local.database.savedContentDao().processAll(listOf(LikeEntity(article.id, article.type, likedAt, article.parameters, ChangeType.ADDED.key, false)))

        assertEquals(WorkInfo.State.SUCCEEDED, runWork("sync_saved_content_worker", SyncSavedContentWorker::enqueue))
        // sent and marked synced; the server holds it, liked at the same time
        assertEquals(listOf(article.id), local.database.savedContentDao().getBySyncStatus(true).map { it.id })
        // Comparing likedAt checks that the server holds the device's time of the like, not the
        // time it was sent.
        assertEquals(listOf(likedAt), api.getSavedContent(null, 30, 1).added.map { (it as ContentItem).likedAt })
    }

    @Test
    fun aViewedArticleIsLoggedAndSentByTheViewedLogsWorker() = runBlocking {
        signUp("lee@example.org")

        // viewing stores the log and enqueues its sync
        koin.get<LogContentViewedUseCase>()(ContentViewedParams("article-cycle", ContentType.Article))
        // The test enqueues nothing itself: the work waited on is the one that the use case
        // enqueued.
        assertEquals(WorkInfo.State.SUCCEEDED, awaitUniqueWork(context, "sync_content_viewed_logs_worker"))
        // the server holds the view; the log is marked synced
        assertEquals(listOf("article-cycle"), server.accounts.byEmail("lee@example.org")!!.viewedContent.map { it["content_id"]!!.toString().trim('"') })
        assertEquals(emptyList<Any>(), koin.get<DbDataSource>().getUnsyncedContentViewLogs())
    }

    @Test
    fun theUserDataWorkerFetchesThePeriodDaysThatAnotherDeviceSent() = runBlocking {
        signUp("ann@example.org")
        // The change adds one date to the account's flow log, as another device would have sent
        // it; getValue throws if the account holds no flow log.
        server.accounts.byEmail("ann@example.org")!!.healthLogs.getValue("flow").apply(buildJsonObject { put("add", JsonArray(listOf(JsonPrimitive("2024-05-01")))) })

        koin.get<ScheduleUserDataSyncUseCase>()()
        assertEquals(WorkInfo.State.SUCCEEDED, awaitUniqueWork(context, "sync_user_data_worker"))
        val database = (koin.get<DbDataSource>() as AppLocalDataSource).database
        // Dates are stored as longs and turned back by DateConverters; the sequence ends at the
        // first null, which comes once the cursor has no more rows.
        val stored = database.query("SELECT date FROM menstruation", null)
            .use { generateSequence { if (it.moveToNext()) DateConverters.toLocalDate(it.getLong(0)) else null }.toList() }
        assertEquals(listOf(LocalDate.of(2024, 5, 1)), stored)
    }

    @Test
    fun aNewPillPlanIsSentByTheContraceptionWorkerThatItsSyncEnqueues() = runBlocking {
        signUp("pia@example.org")
        val now = LocalDateTime.now()
        koin.get<SyncDradarioUseCase>()(PillPlan(
            LocalDate.now(), null, now, now, PillType.P21, false, LocalTime.NOON, null, null, false, false, LocalTime.NOON, null, 0,
        ))
        assertEquals(WorkInfo.State.SUCCEEDED, awaitUniqueWork(context, "sync_dradario_worker"))
        // live() counts the pill plans the server holds; one means the new plan was sent once.
        assertEquals(1, server.accounts.byEmail("pia@example.org")!!.pills.live().size)
    }

    @Test
    fun storedCoursesAreRefreshedByTheCoursesWorkerThatTheirSyncEnqueues() = runBlocking {
        signUp("cat@example.org")
        koin.get<SessionSyncManager>().refreshUserSession()
        val local = koin.get<DbDataSource>()
        val sync = koin.get<ScheduleCoursesSyncUseCase>()
        val params = CoursesListRequestParams(false, PregnancyGoal.TrackCycle, LocalDateTime.now())
        // the first sync stores the served courses itself; beside them, this device holds one the server no longer serves
        sync.runSync(params)
        // The previews that the first sync stored; a copy with the id "course-gone" stands for a
        // course the server no longer serves.
        val served = local.getCoursePreviews()
        local.saveCourses(listOf(served.first().copy(id = "course-gone")))

        // with courses stored, the sync goes to the worker, which fetches them again and drops the one gone
        sync.runSync(params)
        assertEquals(WorkInfo.State.SUCCEEDED, awaitUniqueWork(context, "sync_courses_worker"))
        // The ids, in the same order, must be exactly those served, so the extra course is dropped
        // and none is added.
        assertEquals(served.map { it.id }, local.getCoursePreviews().map { it.id })
    }

    @Test
    fun theChatsWorkerAsksWithTheDaysLogsAndDropsTheChatOfASymptomNoLongerLogged() = runBlocking {
        signUp("cid@example.org")
        koin.get<SessionSyncManager>().refreshUserSession()
        val syncer = koin.get<ChatSyncer>()
        val local = koin.get<DbDataSource>() as AppLocalDataSource
        val params = ChatsRequestParams(CycleDayType.None, 0, PregnancyGoal.TrackCycle, null, false, setOf(54), LocalDateTime.now(), null)
        // with no chat stored the chats are fetched at once: cramps (54) are in the request, so their chat comes
        syncer.scheduleSyncIfNeeded(params, emptyMap())
        // The chat for cramps has the id 1.
        assertEquals(listOf(1), local.observeChats().first().map { it.id })

        // with a chat stored the sync goes to the worker, which asks with this device's logs of today: none
        syncer.scheduleSyncIfNeeded(params, emptyMap())
        assertEquals(WorkInfo.State.SUCCEEDED, awaitUniqueWork(context, "sync_chats_worker"))
        assertEquals(emptyList<Int>(), local.observeChats().first().map { it.id })
    }

    @Test
    fun aNewPushTokenIsRegisteredByTheWorkerThatTheMessagingServiceEnqueues() = runBlocking {
        signUp("pat@example.org")
        // The plain Application does not run the manifest's Firebase provider, so the default
        // Firebase app is started here before the service and FirebaseMessaging use it.
        startFirebase(context)
        // Firebase hands the messaging service a new token; the service leaves its registration to the worker
        Robolectric.setupService(AppFirebaseMessagingService::class.java).onNewToken("new-token")
        assertEquals(WorkInfo.State.SUCCEEDED, awaitUniqueWork(context, "update_push_token_worker"))
        // The expected token is the one FirebaseMessaging reports, whatever string onNewToken was
        // given.
        assertEquals(FirebaseMessaging.getInstance().token.await(), server.accounts.byEmail("pat@example.org")!!.pushToken)
    }
}

// Runs the unique work [name] until it finishes. The sync workers need a validated network, which
// Robolectric's connectivity does not report by itself.
fun awaitUniqueWork(context: Context, name: String): WorkInfo.State {
    // Both the connectivity service and an active network must exist; the !! fails at once
    // otherwise.
    val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    val network = connectivity.activeNetwork!!
    val capabilities = ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
    // The capabilities are set on the active network and sent again on each pass below, so a
    // callback registered after the first pass still hears of them.
    shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
    val workManager = WorkManager.getInstance(context)
    // Sixty seconds at most, polling every 50 ms: about 1200 passes.
    val deadline = System.currentTimeMillis() + 60_000
    while (System.currentTimeMillis() < deadline) {
        // Runs what was posted to the main looper, which Robolectric leaves queued otherwise.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, capabilities) }
        // single() throws unless exactly one work of this name exists, so the work must be
        // enqueued before this is called.
        val info = workManager.getWorkInfosForUniqueWork(name).get().single()
        // A finished state is SUCCEEDED, FAILED or CANCELLED, so a failed worker returns its state
        // at once instead of running out the deadline.
        if (info.state.isFinished) return info.state
        Thread.sleep(50)
    }
    // On timeout the test fails with the work's last info in the message.
    error("$name did not finish: ${workManager.getWorkInfosForUniqueWork(name).get().single()}")
}
