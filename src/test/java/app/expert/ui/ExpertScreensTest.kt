package app.expert.ui

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.cycle.model.AnonymousSignUpData
import app.cycle4.SessionSyncManager
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import appmodules.DataModule
import appmodules.DomainModule
import appmodules.UiModule
import backend.BackendServer
import com.ramcosta.composedestinations.utils.toDestinationsNavigator
import coremodules.CoreModules
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class ExpertScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = BackendServer(keyStore = File("stubs/backend/backend.p12")).start().also {
        System.setProperty("javax.net.ssl.trustStore", "stubs/backend/backend.p12")
        System.setProperty("javax.net.ssl.trustStorePassword", "backend")
        System.setProperty("backend.url", it.baseUrl)
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        listOf("backend.url", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword").forEach(System::clearProperty)
    }

    // The screen that MedicalExpertDestination shows: the expert's profile, loaded from the backend stand-in.
    @Test
    fun theExpertScreenShowsTheProfile() {
        val koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(CoreModules.module, DataModule.module, DomainModule.module, UiModule.module)
        }.koin
        runBlocking {
            koin.get<SessionSyncManager>().fetchAndSaveSetting(AnonymousSignUpData(
                1994, TemperatureUnit.Metric, WeekStart.Monday, PregnancyGoal.GetPregnant, 31, 6, null, null, null,
                null, null, null, null, "null", "null", null, null, emptyList(), emptyList(), emptyList(), null, null,
                emptyList(), null, null, true, false, null,
            ))
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ExpertScreens.ExpertDetailRoute(MedicalExpertScreenArgs("expert-1", "article", null), rememberNavController().toDestinationsNavigator())
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Dr. Ada Example").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Twenty years of practice.").assertExists()
    }
}
