package app.deleteaccount

import appmodules.BackendModulesTest
import android.app.Application
import android.os.Looper
import app.auth.model.EmailSignUpData
import app.cycle4.SessionSyncManager
import app.util2.sharedState
import kotlinx.coroutines.runBlocking
import notification.scheduling.AlarmScheduler
import notification.scheduling.NotificationScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class DeleteAccountViewModelTest : BackendModulesTest() {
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
