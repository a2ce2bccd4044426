package appmodules

import app.cycle.model.AnonymousSignUpData
import app.cycle4.SessionSyncManager
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import backend.BackendServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After

/** The backend stand-in and the app's modules over it, for tests that drive a job through the app's Koin graph. */
abstract class BackendModulesTest : AppModulesTestBase() {
    protected val server = BackendServer(keyStore = File("stubs/backend/backend.keystore")).start().also {
        System.setProperty("javax.net.ssl.trustStore", "stubs/backend/backend.keystore")
        System.setProperty("javax.net.ssl.trustStorePassword", "backend")
        System.setProperty("backend.url", it.baseUrl)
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
    fun stopServer() {
        server.stop()
        listOf("backend.url", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword").forEach(System::clearProperty)
    }
}
