package app.mainscreen

import analytics.AnalyticsManager
import analytics.AnalyticsTracker
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.coroutine2.AppLocalDataSource
import app.user.AlwaysFalseCheck
import app.user.IsDradarioReminderDue
import app.user.RefreshUserUseCase2
import app.user.ShouldShowPromptUseCase
import app.user.UserDataUseCase
import appmodules.DataModule
import appmodules.DomainModule
import home.ObserveContentUseCase
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tech.torravel.mia.data.database.AppDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class OcPopupDismissTest {
    private class Recorder : AnalyticsTracker {
        val events = java.util.Collections.synchronizedList(mutableListOf<Pair<String, Map<String, Any?>?>>())
        override fun initialize() {}
        override fun identifyUser(userId: String) {}
        override fun trackEvent(event: String, params: Map<String, Any?>?) { events += event to params }
        override fun unregisterProperties(properties: List<String>) {}
        override fun registerProperties(params: Map<String, Any>) {}
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val recorder = Recorder()
    private val analytics = AnalyticsManager(context, listOf(recorder), emptyList(), emptyMap(), true, false)

    // The app's modules on an in-memory database, with the analytics that the start part registers
    private val koin = startKoin {
        androidContext(context)
        modules(DataModule.module, DomainModule.module, module {
            single { AppLocalDataSource(database, get()) }
            single { analytics }
            single { app.analytics.AnalyticsManager(context) }
        })
    }.koin

    @After
    fun stop() = stopKoin()

    @Test
    fun laterIsTrackedAndEitherDismissalReloadsTheDay() = runBlocking {
        analytics.onLicenceAccepted()
        // WorkManager is static across the tests of one JVM: each test hands its own to it
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { it.run() }.build()))
        val workManager = WorkManager.getInstance(context)
        val viewModel = SymptomsViewModel(
            analytics, AlwaysFalseCheck(), ShouldShowPromptUseCase(koin.get()), koin.get(), koin.get(),
            koin.get(), koin.get(), RefreshUserUseCase2(koin.get()), koin.get(),
            IsDradarioReminderDue(koin.get(), koin.get()), UserDataUseCase(koin.get()), ObserveContentUseCase(koin.get()), workManager,
        )
        viewModel.debugShowDialogState.value = true

        for (later in listOf(true, false)) {
            val reload = async(start = CoroutineStart.UNDISPATCHED) { viewModel.dayStateRequests.first() }
            DismissOcPopup(viewModel, later)()
            withTimeout(5_000) { reload.await() }
            assertFalse(viewModel.debugShowDialogState.value)
        }
        // trackEvent sends on its own job: only the "later" dismissal is tracked
        val deadline = System.currentTimeMillis() + 5_000
        while (recorder.events.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        Thread.sleep(100)
        val clicks = recorder.events.filter { it.first == "hs__oc_popup__click" }
        assertEquals(listOf("later"), clicks.map { it.second?.get("action") })
    }
}
