package app.article

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.cycle.model.AnonymousSignUpData
import app.cycle4.SessionSyncManager
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import appmodules.DataModule
import appmodules.DomainModule
import appmodules.UiModule
import backend.BackendServer
import coremodules.CoreModules
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class ArticleViewModelTest {
    private val server = BackendServer(keyStore = File("stubs/backend/backend.p12")).start().also {
        System.setProperty("javax.net.ssl.trustStore", "stubs/backend/backend.p12")
        System.setProperty("javax.net.ssl.trustStorePassword", "backend")
        System.setProperty("backend.url", it.baseUrl)
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        listOf("backend.url", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword").forEach(System::clearProperty)
    }

    private fun await(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "no $what after 10 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun open(articleId: String): ArticleViewModel {
        // WorkManager is static across the tests of one JVM: each test hands its own to it
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
        val koin = startKoin {
            androidContext(context)
            modules(CoreModules.module, DataModule.module, DomainModule.module, UiModule.module)
        }.koin
        runBlocking {
            koin.get<SessionSyncManager>().fetchAndSaveSetting(AnonymousSignUpData(
                1994, TemperatureUnit.Metric, WeekStart.Monday, PregnancyGoal.GetPregnant, 31, 6, null, null, null,
                null, null, null, null, "null", "null", null, null, emptyList(), emptyList(), emptyList(), null, null,
                emptyList(), null, null, true, false, null,
            ))
        }
        val viewModel = koin.get<ArticleViewModel> { parametersOf(articleId, ArticleAnalyticsParams("home", null)) }
        await("article") { viewModel.uiState.value is ArticleLoaded }
        return viewModel
    }

    // The article comes from the backend stand-in; the save toggle stores it as saved and queues its sync.
    @Test
    fun anArticleOpensFromTheBackendAndIsSaved() {
        val viewModel = open("article-cycle")
        val loaded = viewModel.uiState.value as ArticleLoaded
        assertTrue(loaded.article.html.startsWith("<h1>Your cycle</h1>"))
        assertFalse(loaded.isLocked)
        assertFalse(viewModel.isSaved.value)

        ScreenActionFunction(1, viewModel)()
        await("saved state") { viewModel.isSaved.value }
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("sync_saved_content_worker").get().size)
    }

    // A paid article stays locked for a user who has not paid (the screen shows only its placeholder).
    @Test
    fun aPaidArticleIsLockedForAnUnpaidUser() {
        assertTrue((open("article-cramps").uiState.value as ArticleLoaded).isLocked)
    }
}
