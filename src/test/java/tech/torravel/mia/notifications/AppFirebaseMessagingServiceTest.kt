/*
 * Drives the manifest's messaging service with data pushes over the Koin graph that App started,
 * then reads the results back through Koin. The results are polled with await rather than read at
 * once. After each test App's scope is cancelled, Koin stopped and the WorkManager delegate
 * cleared, so that the next test's App can start its own.
 */
package tech.torravel.mia.notifications

import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.config.PrefsDataSource
import app.cycle4.SessionSyncManager
import app.user.OrderTrackingUseCase
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import network.model.UserApiModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tech.torravel.mia.App

/** The manifest's messaging service, over the Koin graph that App starts. */
@RunWith(RobolectricTestRunner::class)
class AppFirebaseMessagingServiceTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val koin = GlobalContext.get()
    /**
     * The service is created once per test and shared by every push of that test.
     */
    private val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()

    @After
    fun stop() {
        app.appScope.cancel()
        org.koin.core.context.stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun push(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm").setData(mapOf(*data)).build())

    /**
     * Reads until the value is not null, every 20 ms for 60 s at most; on timeout it returns null,
     * which the assertion then shows.
     */
    private fun <T> await(read: suspend () -> T?): T? {
        val deadline = System.currentTimeMillis() + 60_000
        var value = runBlocking { read() }
        while (value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            value = runBlocking { read() }
        }
        return value
    }

    @Test
    fun aPushedUserIsStoredOnlyWithASession() {
        val user = UserApiModel(
            42, "a@b.c", "Ann", "email_registered", false, "track_cycle", null, 28, 5, null, null, 28f, 5f, null,
            isFertilityPredictionEnabled = true, isPeriodPredictionEnabled = true, showCycleDays = true, units = "metric",
            weekStartsOn = "monday", yearOfBirth = 1990, funnelTopic = null, source = null, createdAt = "2026-01-01T00:00:00",
            appImprovementConsentAgreed = false, adsTrackingConsentAgreed = false, aiChatbotConsentAgreed = false,
        )
        val message = arrayOf("action" to "update", "model" to "User", "data" to Json.encodeToString(user))
        val users = koin.get<SessionSyncManager>()

        // Without stored tokens the pushed user must not be stored; the 200 ms give the push's
        // handling time before the absence is checked.
        push(*message)
        Thread.sleep(200)
        assertNull(runBlocking { users.getCurrentUser() })

        // Storing an access and refresh token pair makes a session, so the same push is now
        // stored.
        runBlocking { koin.get<PrefsDataSource>().putString("access", "refresh") }
        push(*message)
        assertEquals(42, await { users.getCurrentUser() }?.userId)
    }

    @Test
    fun aSubscriptionCancellationIsStored() {
        // A cancellation_time of 0 is the epoch, so the stored click_time reads 1970-01-01
        // 00:00:00.
        push("action" to "subscription_cancellation", "cancellation_time" to "0", "order_id" to "GPA.1")

        // takeIf turns an empty result into null, so await keeps polling until the cancellation is
        // stored.
        val order = await { koin.get<OrderTrackingUseCase>()().takeIf { it.isNotEmpty() } }
        assertEquals(mapOf("click_time" to "1970-01-01 00:00:00", "order_id" to "GPA.1"), order)
    }
}
