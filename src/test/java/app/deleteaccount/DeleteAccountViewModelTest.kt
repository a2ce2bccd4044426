package app.deleteaccount

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.auth.model.EmailSignUpData
import app.cycle4.SessionSyncManager
import app.util2.sharedState
import appmodules.DataModule
import appmodules.DomainModule
import appmodules.UiModule
import backend.BackendServer
import coremodules.CoreModules
import java.io.File
import kotlinx.coroutines.runBlocking
import notification.scheduling.AlarmScheduler
import notification.scheduling.NotificationScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class DeleteAccountViewModelTest {
    private val server = BackendServer(keyStore = File("stubs/backend/backend.p12")).start().also {
        System.setProperty("javax.net.ssl.trustStore", "stubs/backend/backend.p12")
        System.setProperty("javax.net.ssl.trustStorePassword", "backend")
        System.setProperty("backend.url", it.baseUrl)
    }
    private val context = ApplicationProvider.getApplicationContext<Application>()

    init {
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
    }

    private val koin = startKoin {
        androidContext(context)
        modules(CoreModules.module, DataModule.module, DomainModule.module, UiModule.module)
    }.koin

    @After
    fun stop() {
        stopKoin()
        server.stop()
        listOf("backend.url", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword").forEach(System::clearProperty)
    }

    @Test
    fun deletingTheAccountRemovesItOnTheServer() {
        runBlocking { koin.get<SessionSyncManager>().fetchAndSaveRequest(EmailSignUpData("eve@example.org", "secret")) }
        // App hands the scheduler on at start; here one without reminders stands in.
        sharedState = object : NotificationScheduler(context) {
            override suspend fun getAlarms() = emptyList<AlarmScheduler>()
            override suspend fun handleDueAlarm(alarmScheduler: AlarmScheduler) = Unit
        }
        val viewModel = koin.get<DeleteAccountViewModel>()

        viewModel.deleteUserData()
        repeat(500) {
            if (viewModel.eventFlow.replayCache.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        sharedState = null

        assertEquals(listOf(Unit), viewModel.eventFlow.replayCache)
        assertNull(server.accounts.byEmail("eve@example.org"))
    }
}
