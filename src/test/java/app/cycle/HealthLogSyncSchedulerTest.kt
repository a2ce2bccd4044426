package app.cycle

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import appmodules.DataModule
import appmodules.DomainModule
import coremodules.CoreModules
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class HealthLogSyncSchedulerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = stopKoin()

    @Test
    fun loggingTwiceLeavesOneHealthLogSyncWaitingUnderTheNameSignOutCancels() {
        // the worker is never run here: only what the scheduler enqueues is looked at
        // WorkManager is static across the tests of one JVM: each test hands its own to it
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
        val koin = startKoin {
            androidContext(context)
            modules(CoreModules.module, DataModule.module, DomainModule.module)
        }.koin

        koin.get<HealthLogSyncScheduler>()()
        koin.get<HealthLogSyncScheduler>()()

        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("sync_health_logs_worker").get()
        assertEquals(1, work.count { !it.state.isFinished })
    }
}
