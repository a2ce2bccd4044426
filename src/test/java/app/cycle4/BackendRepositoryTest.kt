/*
 * Starts a TLS backend from a keystore file for each test instance and wires the app's
 * preferences, network client and an in-memory Room database to it, so subclasses can sign up,
 * write local rows and run real sync calls. Property initializers run top to bottom, so the trust
 * settings and the server's URL are in the system properties before the API client is built. After
 * each test the server stops and those properties are cleared.
 */
package app.cycle4

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.auth.HeadersInterceptor
import app.auth.UnauthorizedTracker
import app.config.AppPreferences
import app.coroutine2.AppLocalDataSource
import app.di3.mainApiSetupCoroutine
import app.network.NetworkApi
import backend.BackendServer
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import nordevex.CycleDataSource
import okhttp3.Interceptor
import org.junit.After
import tech.torravel.mia.data.database.AppDatabase

/** The backend stand-in, the app's API client pointed at it and an in-memory database, for the repositories' sync tests. */
abstract class BackendRepositoryTest {
    protected val server = BackendServer(keyStore = File("stubs/backend/backend.keystore")).start().also {
        // The client trusts the same keystore that the server presents, so the TLS handshake with
        // the local backend succeeds.
        System.setProperty("javax.net.ssl.trustStore", "stubs/backend/backend.keystore")
        System.setProperty("javax.net.ssl.trustStorePassword", "backend")
        System.setProperty("backend.url", it.baseUrl)
    }
    protected val context = ApplicationProvider.getApplicationContext<Application>()
    protected val json = Json { ignoreUnknownKeys = true; isLenient = true }
    protected val prefs = AppPreferences(context, json)
    /**
     * The cycle source's refresh does nothing, and the extra interceptor passes each request on
     * unchanged.
     */
    protected val api = runBlocking {
        val headers = HeadersInterceptor(context, prefs, object : CycleDataSource { override fun refresh() = Unit })
        NetworkApi(mainApiSetupCoroutine(json, headers, Interceptor { it.proceed(it.request()) }, prefs, UnauthorizedTracker()), json)
    }
    /**
     * allowMainThreadQueries lets the tests query Room directly from the thread that runBlocking
     * runs on.
     */
    protected val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    protected val localSource = AppLocalDataSource(database, json)

    @After
    fun stopServer() {
        server.stop()
        listOf("backend.url", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword").forEach(System::clearProperty)
    }
}
