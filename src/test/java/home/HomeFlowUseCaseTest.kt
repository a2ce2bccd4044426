package home

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.cycle.model.AnonymousSignUpData
import app.cycle4.SessionSyncManager
import app.cycles.AppForegroundStatusObserver
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import appmodules.DataModule
import appmodules.DomainModule
import backend.BackendServer
import coremodules.CoreModules
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
class HomeFlowUseCaseTest {
    private val server = BackendServer(keyStore = File("stubs/backend/backend.p12")).start().also {
        System.setProperty("javax.net.ssl.trustStore", "stubs/backend/backend.p12")
        System.setProperty("javax.net.ssl.trustStorePassword", "backend")
        System.setProperty("backend.url", it.baseUrl)
    }

    private val koin = run {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // WorkManager is static across the tests of one JVM: each test hands its own to it
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
        startKoin {
            androidContext(context)
            modules(CoreModules.module, DataModule.module, DomainModule.module)
        }.koin
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        listOf("backend.url", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword").forEach(System::clearProperty)
    }

    @Test
    fun todaysLibraryComesFromTheBackendWhileTheAppIsShown() = runBlocking {
        koin.get<SessionSyncManager>().fetchAndSaveSetting(AnonymousSignUpData(
            2014, TemperatureUnit.Metric, WeekStart.Monday, PregnancyGoal.GetPregnant, 31, 6, null, null, null,
            null, null, null, null, "null", "null", null, null, emptyList(), emptyList(), emptyList(), null, null,
            emptyList(), null, null, true, false, null,
        ))
        koin.get<AppForegroundStatusObserver>().isForeground.value = true

        val sections = withTimeout(20_000) { koin.get<HomeFlowUseCase>()().first { it.isNotEmpty() } }
        assertEquals(listOf("Start here", "Courses"), sections.map { it.sectionTitle })
        // an under-16 user gets no adult content
        assertEquals(listOf("article-cycle", "article-cramps"), sections.first().content.map { it.id })
        // the request is stored, so the next start asks again only when it is out of date
        val request = koin.get<ObserveContentUseCase>()().first()!!
        assertEquals(PregnancyGoal.GetPregnant, request.userGoal)
        assertEquals(true, request.excludeAdultContent)
    }
}
