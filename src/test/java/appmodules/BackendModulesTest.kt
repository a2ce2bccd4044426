package appmodules

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.cycle.model.AnonymousSignUpData
import app.cycle4.SessionSyncManager
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import backend.BackendServer
import coremodules.CoreModules
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/** The backend stand-in and the app's modules over it, for tests that drive a job through the app's Koin graph. */
abstract class BackendModulesTest {
    protected val server = BackendServer(keyStore = File("stubs/backend/backend.p12")).start().also {
        System.setProperty("javax.net.ssl.trustStore", "stubs/backend/backend.p12")
        System.setProperty("javax.net.ssl.trustStorePassword", "backend")
        System.setProperty("backend.url", it.baseUrl)
    }
    protected val context = ApplicationProvider.getApplicationContext<Application>()
    protected val koin = run {
        // WorkManager is static across the tests of one JVM: each test hands its own to it
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
        startKoin {
            androidContext(context)
            modules(CoreModules.module, DataModule.module, DomainModule.module, UiModule.module)
        }.koin
    }

    /** An anonymous user (trying to get pregnant, born 1994), signed up on the backend and stored. */
    protected fun signUpAnonymously() = runBlocking {
        koin.get<SessionSyncManager>().fetchAndSaveSetting(AnonymousSignUpData(
            1994, TemperatureUnit.Metric, WeekStart.Monday, PregnancyGoal.GetPregnant, 31, 6, null, null, null,
            null, null, null, null, "null", "null", null, null, emptyList(), emptyList(), emptyList(), null, null,
            emptyList(), null, null, true, false, null,
        ))
    }

    @After
    fun stopModules() {
        stopKoin()
        server.stop()
        listOf("backend.url", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword").forEach(System::clearProperty)
    }
}
