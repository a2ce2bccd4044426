/*
 * Exercises NotificationScheduler with alarm schedulers defined in the test. The tests check that
 * scheduleEvent shows only a known, not yet shown id, records it in that reminder's events for
 * today, and sets the next alarm in the shadow AlarmManager. They also check that
 * cancelPendingAlarms clears the alarms and those events.
 */
package notification.scheduling

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import throttle.DateTimeUtils
import java.time.LocalDate
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class NotificationSchedulerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Tomorrow at 9:00 local time, so the expected trigger is always in the future.
     */
    private val nextShow: LocalDateTime = LocalDate.now().plusDays(1).atTime(9, 0)

    /** A reminder as the app's reminders are: shown once a day, next one tomorrow at 9:00. */
    private inner class Reminder(override val notificationId: Int) : AlarmScheduler(context) {
        override val eventKey = "period_start"
        override val channelId = "fem_health_default_notifications_channel"
        // Schedules only when no event was recorded today, which keeps a second call for the same
        // id from showing it again.
        override suspend fun shouldSchedule(scheduleDate: LocalDateTime) = todayEvents.isEmpty()
        override fun onAlarmDue() = scheduleAlarm(nextShow)
    }

    private inner class Scheduler(private val alarms: List<AlarmScheduler>) : NotificationScheduler(context) {
        /**
         * The ids handed to handleDueAlarm, in order.
         */
        val shown = mutableListOf<Int>()
        override suspend fun getAlarms() = alarms
        override suspend fun handleDueAlarm(alarmScheduler: AlarmScheduler) {
            shown += alarmScheduler.notificationId
        }
    }

    private val alarmManager get() = shadowOf(context.getSystemService(AlarmManager::class.java))

    @Test
    fun aDueReminderIsShownOnceADayAndItsNextAlarmIsSet() = runBlocking(Dispatchers.IO) {
        val reminder = Reminder(7)
        val scheduler = Scheduler(listOf(Reminder(8), reminder))

        scheduler.scheduleEvent(7, LocalDateTime.now())
        scheduler.scheduleEvent(7, LocalDateTime.now())
        // No alarm has id 9, so this call shows nothing.
        scheduler.scheduleEvent(9, LocalDateTime.now())

        assertEquals(listOf(7), scheduler.shown)
        assertEquals(listOf(7), reminder.todayEvents.map { it.notificationId })
        val alarm = alarmManager.peekNextScheduledAlarm()!!
        // The shadow records the trigger in epoch milliseconds, so nextShow is converted in the
        // zone that DateTimeUtils uses.
        assertEquals(nextShow.atZone(DateTimeUtils.systemZone).toInstant().toEpochMilli(), alarm.triggerAtTime)
        // The pending intent's request code is the notification id.
        assertEquals(7, shadowOf(alarm.operation).requestCode)
    }

    @Test
    fun cancellingClearsTheAlarmsAndTheShownEvents() = runBlocking(Dispatchers.IO) {
        val reminder = Reminder(7)
        val scheduler = Scheduler(listOf(reminder))
        scheduler.scheduleEvent(7, LocalDateTime.now())

        scheduler.cancelPendingAlarms()

        assertNull(alarmManager.peekNextScheduledAlarm())
        assertEquals(emptyList<Any>(), reminder.todayEvents)
        // With today's events cleared, id 7 is shown a second time.
        scheduler.scheduleEvent(7, LocalDateTime.now())
        assertEquals(listOf(7, 7), scheduler.shown)
    }
}
