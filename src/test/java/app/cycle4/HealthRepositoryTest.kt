package app.cycle4

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.auth.HeadersInterceptor
import app.auth.UnauthorizedTracker
import app.auth.model.EmailSignUpData
import app.config.AppPreferences
import app.config.PreferenceKeys
import app.coroutine2.AppLocalDataSource
import app.cycle.model.ChangeType
import app.cycle.model.Menstruation
import app.di3.mainApiSetupCoroutine
import app.network.NetworkApi
import backend.BackendServer
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import nordevex.CycleDataSource
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tech.torravel.mia.data.database.AppDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HealthRepositoryTest {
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
        database.close()
        server.stop()
        listOf("backend.url", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword").forEach(System::clearProperty)
    }

    @Test
    fun loggedPeriodDaysReachTheBackend() = runBlocking {
        val signUp = api.signUpWithEmail(EmailSignUpData("kim@example.org", "secret"))
        prefs.putString(signUp.accessToken, signUp.refreshToken)
        val before = LocalDateTime.now().minusMinutes(1)
        prefs.saveDateTime(PreferenceKeys.healthLogsSyncDateKey, before)
        val day = LocalDate.of(2024, 5, 1)
        localSource.insertMenstruationDays(listOf(Menstruation(day, ChangeType.ADDED, false)))

        HealthRepository(localSource, prefs, api).sync()

        assertEquals(listOf("2024-05-01"), api.getHealthLogs(before).menstruation.added)
    }
}
