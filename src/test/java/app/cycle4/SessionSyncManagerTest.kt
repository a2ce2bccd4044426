package app.cycle4

import analytics.AnalyticsManager
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.auth.HeadersInterceptor
import app.auth.UnauthorizedTracker
import app.billing.BillingManager
import app.billing2.ProductType
import app.billing2.Purchase
import app.config.AppPreferences
import app.coroutine2.AppLocalDataSource
import app.cycle.model.AnonymousSignUpData
import app.cycle.model.RestorePurchaseData
import app.di3.mainApiSetupCoroutine
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import app.network.NetworkApi
import app.serialization.ModelSerializerImpl
import backend.BackendServer
import java.io.File
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import nordevex.CycleDataSource
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tech.torravel.mia.data.database.AppDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionSyncManagerTest {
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
    private val users = SessionSyncManager(
        api, localSource, prefs,
        AnalyticsManager(context, emptyList(), emptyList(), emptyMap(), true, false),
        app.analytics.AnalyticsManager(context), ModelSerializerImpl(), BillingManager(context),
    )

    @After
    fun stop() {
        database.close()
        server.stop()
        listOf("backend.url", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword").forEach(System::clearProperty)
    }

    private fun signUp(purchases: Set<Purchase>? = null) = AnonymousSignUpData(
        1994, TemperatureUnit.Metric, WeekStart.Monday, PregnancyGoal.GetPregnant, 31, 6, null, null, null,
        null, null, null, null, "null", "null", null, null, emptyList(), emptyList(), emptyList(), purchases, null,
        emptyList(), null, null, true, false, null,
    )

    @Test
    fun anonymousSignUpStoresTheUserAndTokensLocally() = runBlocking {
        users.fetchAndSaveSetting(signUp())

        val user = users.getCurrentUser()!!
        assertEquals(1994, user.yearOfBirth)
        assertEquals(PregnancyGoal.GetPregnant, user.mainUserGoal)
        assertEquals(31, user.defaultCycleLength)
        assertNotNull(users.createPrefsRequest().first())
        // The stored tokens sign the next request in: the server knows this user.
        assertEquals(user.userId, api.getUser().userId)
    }

    // A restore signs in the account that holds the purchase (false); no such account gives true.
    @Test
    fun restoreFindsTheAccountOfAPurchase() = runBlocking {
        val purchase = Purchase("store", "premium", "order-1", "token-1", ProductType.SUBSCRIPTION, null, null, true)
        users.fetchAndSaveSetting(signUp(setOf(purchase)))
        val owner = users.getCurrentUser()!!.userId
        users.clearLocalData()

        assertTrue(users.processRequest(RestorePurchaseData("af", "idfa", "push", null, setOf(purchase.copy(token = "other")))))
        assertFalse(users.processRequest(RestorePurchaseData("af", "idfa", "push", null, setOf(purchase))))
        assertEquals(owner, users.getCurrentUser()!!.userId)
    }

    // A return within 30 minutes resumes the newest session; after more than 30 a new one starts.
    @Test
    fun foregroundStartsASessionAfterThirtyIdleMinutes() = runBlocking {
        users.onAppForeground(false)
        users.onAppForeground(false)
        assertEquals(1, localSource.getUserSessionCount())

        val session = users.getLatestSession()!!
        localSource.saveUserSession(session.copy(updatedAt = LocalDateTime.now().minusMinutes(31)))
        users.onAppForeground(true)
        assertEquals(2, localSource.getUserSessionCount())
    }
}
