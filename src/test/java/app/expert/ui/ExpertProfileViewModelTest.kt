package app.expert.ui

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.cycle.model.AnonymousSignUpData
import app.cycle4.SessionSyncManager
import app.cycles.CycleItem
import app.cycles.CycleUiState
import app.cycles.Data
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import appmodules.DataModule
import appmodules.DomainModule
import backend.BackendServer
import content.ContentScreensModule
import coremodules.CoreModules
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class ExpertProfileViewModelTest {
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

    private fun open(expertId: String): ExpertProfileViewModel {
        val koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(CoreModules.module, DataModule.module, DomainModule.module, ContentScreensModule.module)
        }.koin
        runBlocking {
            koin.get<SessionSyncManager>().fetchAndSaveSetting(AnonymousSignUpData(
                1994, TemperatureUnit.Metric, WeekStart.Monday, PregnancyGoal.GetPregnant, 31, 6, null, null, null,
                null, null, null, null, "null", "null", null, null, emptyList(), emptyList(), emptyList(), null, null,
                emptyList(), null, null, true, false, null,
            ))
        }
        return koin.get { parametersOf(MedicalExpertScreenArgs(expertId, "article", null)) }
    }

    private fun awaitLoaded(viewModel: ExpertProfileViewModel): CycleItem {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.uiStateFlow.value.takeIf { it != CycleUiState.Loading }?.let { return it }
            Thread.sleep(10)
        }
        error("still loading after 10 s")
    }

    @Test
    fun theExpertProfileLoadsFromTheBackend() {
        val state = awaitLoaded(open("expert-1")) as Data
        assertEquals("Dr. Ada Example", state.data!!.name)
        assertEquals("MD", state.data!!.degree)
    }

    // An expert that the server does not know ends in the error state (the screen offers a retry).
    @Test
    fun anUnknownExpertEndsInTheErrorState() {
        assertEquals(CycleUiState.Error, awaitLoaded(open("no-such-expert")))
    }
}
