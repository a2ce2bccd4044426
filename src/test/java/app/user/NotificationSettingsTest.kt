/*
 * Tests notification settings through use cases taken from Koin. Koin starts with the app's data
 * and domain modules plus an in-memory database and a reminder repository whose cycle source does
 * nothing on refresh. The first test saves, reads back and then clears a reminder's time and text.
 * The second swaps in its own WorkManager and shared notification scheduler, reschedules twice,
 * and counts the alarm reads and the unique periodic work. Koin is stopped after each test so the
 * next test can start it again.
 */
package app.user

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.coroutine2.AppLocalDataSource
import app.cycle4.ReminderRepository
import app.notify.NotificationType2
import app.util2.sharedState
import appmodules.DataModule
import appmodules.DomainModule
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nordevex.CycleDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
class NotificationSettingsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    // The app's modules, with the reminder repository built again on the test's in-memory database
    private val koin = startKoin {
        androidContext(context)
        modules(DataModule.module, DomainModule.module, module {
            // Registered as a Koin single, so every get() for the database in this module receives
            // the same instance.
            single { Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build() }
            // The empty refresh override makes the repository's calls to the cycle source do
            // nothing here.
            single { ReminderRepository(get(), AppLocalDataSource(get(), get()), object : CycleDataSource { override fun refresh() {} }) }
        })
    }.koin

    @After
    fun stop() = stopKoin()

    @Test
    fun aReminderTimeAndTextAreSavedAndReadBack() = runBlocking {
        val type = NotificationType2.DailyTip
        val preferences = koin.get<ObserveNotificationsUseCase>()
        val defaults = preferences(type).first()
        // With nothing saved yet, the time is the repository's default for this type.
        assertEquals(ReminderRepository.reminderTimeFor(type), koin.get<GetNotificationTimeUseCase>()(type))
        assertTrue(defaults.isEnabled && defaults.isDefaultTime && defaults.text == null)

        koin.get<SyncNotificationsUseCase>()(TypeTimePair(type, LocalTime.of(8, 30)))
        koin.get<NotificationUpdateUseCase>()(TypedKey(type, "Time for your tip"))

        assertEquals(LocalTime.of(8, 30), koin.get<GetNotificationTimeUseCase>()(type))
        val saved = preferences(type).first()
        assertEquals(LocalTime.of(8, 30), saved.time)
        // A time that has been set is no longer reported as the default time.
        assertEquals(false, saved.isDefaultTime)
        assertEquals("Time for your tip", koin.get<ObserveNotificationTypeUseCase>()(type))
        // other types keep their defaults
        assertEquals(ReminderRepository.reminderTimeFor(NotificationType2.DailyLog), koin.get<GetNotificationTimeUseCase>()(NotificationType2.DailyLog))

        // no text removes the stored one
        koin.get<NotificationUpdateUseCase>()(TypedKey(type, null))
        // Saving a null text removes the stored one, so the read gives null.
        assertNull(koin.get<ObserveNotificationTypeUseCase>()(type))
    }

    @Test
    fun reschedulingRunsTheAlarmsAndKeepsOneDailyScheduleUnderTheNameThatSignOutCancels() = runBlocking {
        // WorkManager is static across the tests of one JVM: each test hands its own to it
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { it.run() }.build()))
        // Counts the calls to getAlarms, one per scheduling run.
        var scheduled = 0
        // sharedState is global, so this scheduler would be seen by anything that reads it until
        // it is reset at the end.
        sharedState = object : notification.scheduling.NotificationScheduler(context) {
            override suspend fun getAlarms() = emptyList<notification.scheduling.AlarmScheduler>().also { scheduled++ }
            override suspend fun handleDueAlarm(alarmScheduler: notification.scheduling.AlarmScheduler) {}
        }
        val reschedule = koin.get<NotificationScheduler>()
        reschedule()
        reschedule()

        // Each of the two runs read the alarms once.
        assertEquals(2, scheduled)
        // The executor set above runs work on the calling thread, so the work is already enqueued
        // when this is read.
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("schedule_notifications_periodic_work").get()
        // Two enqueues under the same unique name still leave only one enqueued periodic work.
        assertEquals(1, work.count { it.state == WorkInfo.State.ENQUEUED })
        // Reset so that later tests in this JVM do not use this scheduler.
        sharedState = null
    }
}
