/*
 * Drives the session sync manager against the backend with an in-memory database. An anonymous
 * sign-up stores the user and tokens locally. A purchase restore signs back into the account that
 * holds the purchase. Foreground calls open app sessions, and a new one starts only after the
 * newest has been idle too long. Each test instance gets its own server and database, and the
 * database is closed after each test.
 */
package app.cycle4

import analytics.AnalyticsManager
import android.app.Application
import app.billing.BillingManager
import app.billing2.ProductType
import app.billing2.Purchase
import app.cycle.model.AnonymousSignUpData
import app.cycle.model.RestorePurchaseData
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import app.serialization.ModelSerializerImpl
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionSyncManagerTest : BackendRepositoryTest() {
    private val users = SessionSyncManager(
        api, localSource, prefs,
        AnalyticsManager(context, emptyList(), emptyList(), emptyMap(), true, false),
        app.analytics.AnalyticsManager(context), ModelSerializerImpl(), BillingManager(context),
    )

    @After
    fun closeDatabase() = database.close()

    /**
     * The first test reads back the birth year 1994, the goal GetPregnant and the default cycle
     * length 31; only the restore test passes purchases.
     */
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
        // The first value of the preferences request flow must be non-null once the user is
        // stored.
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
        // Local data is wiped so the user read at the end can only have come from the restore.
        users.clearLocalData()

        assertTrue(users.processRequest(RestorePurchaseData("af", "idfa", "push", null, setOf(purchase.copy(token = "other")))))
        assertFalse(users.processRequest(RestorePurchaseData("af", "idfa", "push", null, setOf(purchase))))
        // The restored user is the account that made the purchase at sign-up.
        assertEquals(owner, users.getCurrentUser()!!.userId)
    }

    // A return within 30 minutes resumes the newest session; after more than 30 a new one starts.
    @Test
    fun foregroundStartsASessionAfterThirtyIdleMinutes() = runBlocking {
        users.onAppForeground(false)
        users.onAppForeground(false)
        // The second call comes straight after the first, so it resumes that session instead of
        // opening another.
        assertEquals(1, localSource.getUserSessionCount())

        val session = users.getLatestSession()!!
        // Backdating the newest session by 31 minutes puts it past the 30-minute limit, so the
        // next foreground call opens a second one.
        localSource.saveUserSession(session.copy(updatedAt = LocalDateTime.now().minusMinutes(31)))
        users.onAppForeground(true)
        assertEquals(2, localSource.getUserSessionCount())
    }
}
