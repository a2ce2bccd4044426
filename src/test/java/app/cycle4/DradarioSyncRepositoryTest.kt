package app.cycle4

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.auth.HeadersInterceptor
import app.auth.UnauthorizedTracker
import app.auth.model.EmailSignUpData
import app.config.AppPreferences
import app.coroutine2.AppLocalDataSource
import app.di3.mainApiSetupCoroutine
import app.network.NetworkApi
import app.pills.Pill
import app.pills.PillType
import backend.BackendServer
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import nordevex.CycleDataSource
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tech.torravel.mia.data.database.AppDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DradarioSyncRepositoryTest {
    private val server = BackendServer(keyStore = File("stubs/backend/backend.p12")).start().also {
        System.setProperty("javax.net.ssl.trustStore", "stubs/backend/backend.p12")
        System.setProperty("javax.net.ssl.trustStorePassword", "backend")
        System.setProperty("backend.url", it.baseUrl)
    }
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }
    private val prefs = AppPreferences(context, json)
    private val api = runBlocking {
        val headers = HeadersInterceptor(context, prefs, object : CycleDataSource { override fun refresh() = Unit })
        NetworkApi(mainApiSetupCoroutine(json, headers, Interceptor { it.proceed(it.request()) }, prefs, UnauthorizedTracker()), json)
    }
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val localSource = AppLocalDataSource(database, json)

    @After
    fun stop() {
        server.stop()
        listOf("backend.url", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword").forEach(System::clearProperty)
    }

    @Test
    fun aLocalPillPlanIsUploadedAndStoredAsSynced() = runBlocking {
        val signUp = api.signUpWithEmail(EmailSignUpData("pat@example.org", "secret"))
        prefs.putString(signUp.accessToken, signUp.refreshToken)
        val now = LocalDateTime.now().withNano(0)
        val plan = Pill(
            LocalDate.now().minusDays(3), null, now, now, PillType.P21_7, true, LocalTime.of(9, 0), null, null,
            false, false, LocalTime.of(10, 0), null, 5,
        )
        localSource.addDradario(listOf(plan))

        DradarioSyncRepository(localSource, prefs, api).syncContraceptions()

        // the server holds the plan, its pill settings included, and the next sync finds nothing new
        assertEquals(listOf(plan), api.getDradario(null).added)
        assertTrue(api.getDradario(LocalDateTime.now().plusSeconds(3)).added.isEmpty())
    }
}
