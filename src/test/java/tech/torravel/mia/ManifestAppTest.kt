package tech.torravel.mia

import analytics.AnalyticsManager
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.cycle.model.AnonymousSignUpData
import app.cycle4.SessionSyncManager
import app.model2.DradarioType
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import backend.BackendServer
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import tech.torravel.mia.presentation.MainActivity

/** The test tag of [date]'s month grid in the app's calendars. */
fun monthTag(date: LocalDate) = "month ${date.year}-${date.monthValue}"

/** The place of [date] in its month's grid, whose weeks start on [weekStart] (the user's start). */
fun gridIndex(date: LocalDate, weekStart: DayOfWeek = DayOfWeek.MONDAY) =
    ChronoUnit.DAYS.between(date.withDayOfMonth(1).with(TemporalAdjusters.previousOrSame(weekStart)), date).toInt()

/** A tap on [date]'s cell of its month's grid, seven square cells a row within 4dp of padding, weeks from [weekStart]. */
fun ComposeTestRule.tapDay(date: LocalDate, weekStart: DayOfWeek = DayOfWeek.MONDAY) {
    val index = gridIndex(date, weekStart)
    onNode(hasTestTag(monthTag(date))).performTouchInput {
        val pad = 4.dp.toPx()
        val cell = (width - 2 * pad) / 7
        click(Offset(pad + (index % 7 + 0.5f) * cell, (index / 7 + 0.5f) * cell))
    }
    waitForIdle()
}

/** The web views under this view: the article pages that the app shows. */
fun View.webViews(): List<WebView> = when (this) {
    is WebView -> listOf(this)
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).webViews() }
    else -> emptyList()
}

/**
 * Starts the manifest's Firebase provider, which a device runs before App and the host does not: the default
 * Firebase app from the project values in the resources. The host gives each test a new application, so an app
 * that an earlier test of the same JVM started is dropped first.
 */
fun startFirebase(context: Context) {
    if (FirebaseApp.getApps(context).any { it.applicationContext != context.applicationContext }) {
        FirebaseApp.clearInstancesForTest()
    }
    if (FirebaseApp.getApps(context).isEmpty()) {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${context.packageName}.firebaseinitprovider")
    }
}

/** The app as the host starts it from the manifest: App, then the launcher; all of it stopped after each test. */
abstract class ManifestAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    protected val controller = Robolectric.buildActivity(MainActivity::class.java)
        .also { startFirebase(ApplicationProvider.getApplicationContext()) }

    /** Starts the launcher and waits (60 s at most) until its view model has picked the start route. */
    protected fun startActivity(): MainActivity {
        val activity = controller.setup().get()
        val deadline = System.currentTimeMillis() + 60_000
        while (activity.viewModel.initialRouteConfig.value == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return activity
    }

    @After
    open fun stopApp() {
        controller.pause().stop().destroy()
        (ApplicationProvider.getApplicationContext<Application>() as App).appScope.cancel()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }
}

/** [ManifestAppTest] with the backend stand-in running on localhost, where the app's clients point from App's start. */
abstract class BackendAppTest : ManifestAppTest() {
    companion object {
        private val port = java.net.ServerSocket(0).use { it.localPort }

        // Set before App starts, so that the app's clients point at the backend stand-in from the first request.
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheBackend() {
            System.setProperty("javax.net.ssl.trustStore", "stubs/backend/backend.keystore")
            System.setProperty("javax.net.ssl.trustStorePassword", "backend")
            System.setProperty("backend.url", "https://127.0.0.1:$port/")
        }

        @AfterClass
        @JvmStatic
        fun clearTheBackendSetting() {
            listOf("backend.url", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword").forEach(System::clearProperty)
        }
    }

    // Started under the TLS stack that App runs with.
    protected val server = BackendServer(port, keyStore = File("stubs/backend/backend.keystore")).start()

    /** The launcher over a user signed up on the backend with the cycle goal (and [dradarioType]), licence accepted; [beforeStart] runs before the launcher. */
    protected fun startSignedUp(dradarioType: DradarioType? = null, beforeStart: () -> Unit = {}): MainActivity {
        val koin = GlobalContext.get()
        runBlocking {
            koin.get<SessionSyncManager>().fetchAndSaveSetting(AnonymousSignUpData(
                1994, TemperatureUnit.Metric, WeekStart.Monday, PregnancyGoal.TrackCycle, 28, 5, null, null, dradarioType,
                null, null, null, null, "null", "null", null, null, emptyList(), emptyList(), emptyList(), null, null,
                emptyList(), null, null, true, false, null,
            ))
        }
        koin.get<AnalyticsManager>().onLicenceAccepted()
        beforeStart()
        return startActivity()
    }

    /** The app first, then the backend it talks to. */
    @After
    override fun stopApp() {
        super.stopApp()
        server.stop()
    }
}
