package tech.torravel.mia.presentation

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import analytics.AnalyticsManager
import app.cycle.model.AnonymousSignUpData
import app.cycle4.SessionSyncManager
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import backend.BackendServer
import java.io.File
import app.navigation3.MainDestination
import app.notify.NotificationType2
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import tech.torravel.mia.App

/** The launcher's intent handling, with App from the manifest and a user signed up on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        private val port = java.net.ServerSocket(0).use { it.localPort }

        // Set before App starts, so that the app's clients point at the backend stand-in from the first request.
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheBackend() {
            System.setProperty("javax.net.ssl.trustStore", "stubs/backend/backend.p12")
            System.setProperty("javax.net.ssl.trustStorePassword", "backend")
            System.setProperty("backend.url", "https://127.0.0.1:$port/")
        }
    }

    // Started under the TLS stack that App runs with.
    private val server = BackendServer(port, keyStore = File("stubs/backend/backend.p12")).start()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun stop() {
        controller.pause().stop().destroy()
        (ApplicationProvider.getApplicationContext<Application>() as App).appScope.cancel()
        org.koin.core.context.stopKoin()
        WorkManagerImpl.setDelegate(null)
        server.stop()
        listOf("backend.url", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword").forEach(System::clearProperty)
    }

    @Test
    fun aPeriodReminderTappedWhileTheAppRunsOpensTheCalendar() {
        val koin = GlobalContext.get()
        runBlocking {
            koin.get<SessionSyncManager>().fetchAndSaveSetting(AnonymousSignUpData(
                1994, TemperatureUnit.Metric, WeekStart.Monday, PregnancyGoal.TrackCycle, 28, 5, null, null, null,
                null, null, null, null, "null", "null", null, null, emptyList(), emptyList(), emptyList(), null, null,
                emptyList(), null, null, true, false, null,
            ))
        }
        koin.get<AnalyticsManager>().onLicenceAccepted()
        val activity = controller.setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.viewModel.initialRouteConfig.value == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(MainDestination, activity.viewModel.initialRouteConfig.value?.route)
        compose.waitForIdle()

        controller.newIntent(Intent(activity, MainActivity::class.java).putExtra("notification_type", NotificationType2.PeriodStart))
        compose.waitForIdle()
        compose.onNodeWithText(activity.getString(R.string.edit_periods_action)).assertIsDisplayed()
    }
}
