package app.cycle

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.TestWorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class HealthLogSyncSchedulerTest {

    @Test
    fun loggingTwiceLeavesOneHealthLogSyncWaitingUnderTheNameSignOutCancels() {
        // A WorkManager of its own (WorkManager's singleton outlives each test's application);
        // its executor never runs the worker: only what the scheduler enqueues is looked at.
        val config = Configuration.Builder().setExecutor { }.build()
        val workManager = TestWorkManagerImpl(
            ApplicationProvider.getApplicationContext(), config, WorkManagerTaskExecutor(config.taskExecutor)
        )

        HealthLogSyncScheduler(workManager)()
        HealthLogSyncScheduler(workManager)()

        val work = workManager.getWorkInfosForUniqueWork("sync_health_logs_worker").get()
        assertEquals(1, work.count { !it.state.isFinished })
    }
}
