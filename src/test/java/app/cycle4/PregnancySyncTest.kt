package app.cycle4

import analytics.AnalyticsManager
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.auth.HeadersInterceptor
import app.auth.UnauthorizedTracker
import app.auth.model.EmailSignUpData
import app.config.AppPreferences
import app.coroutine2.AppLocalDataSource
import app.date.CurrentDateObserver
import app.di3.mainApiSetupCoroutine
import app.network.NetworkApi
import backend.BackendServer
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import nordevex.CycleDataSource
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pregnancy2.Category
import pregnancy2.OvulationRecord
import tech.torravel.mia.data.database.AppDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PregnancySyncTest {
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
    fun aLocalPregnancyIsSentAndKeepsTheServersId() = runBlocking {
        val signUp = api.signUpWithEmail(EmailSignUpData("lou@example.org", "secret"))
        prefs.putString(signUp.accessToken, signUp.refreshToken)
        val start = LocalDate.of(2024, 2, 1).atStartOfDay()
        localSource.addPregnancies(listOf(OvulationRecord(startedAt = start, pregnancyStatus = Category.ACTIVE)))
        val repository = CycleRepository(
            localSource, api, prefs, CurrentDateObserver(context),
            AnalyticsManager(context, emptyList(), emptyList(), emptyMap(), true, false),
        )

        repository.syncCycleData()

        assertEquals(listOf(start), api.getPregnancies(null).added.map { it.startedAt })
        val stored = localSource.getPregnancies().single()
        assertNotNull(stored.remoteId)
        assertTrue(localSource.getUnsyncedPregnancies().isEmpty())
    }
}
